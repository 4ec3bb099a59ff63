/*
 * Wraps another ItemTouchListener so that each swipe or drag on a favorite row first updates the
 * stored favorites through FavoriteVideo.Repository. The event is then passed on to the wrapped
 * listener, which in FavoritesFragment is the adapter that changes the visible list.
 */
package video.player.bestvideostreamer.ui.favorites;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.ui.offline.OfflineVideoViewHolder;
import video.player.bestvideostreamer.ui.touch.ItemTouchListener;

public class FavoritesTouchListener implements ItemTouchListener {

    private final FavoriteVideo.Repository repository;
    private final ItemTouchListener listener;

    public FavoritesTouchListener(Context context, ItemTouchListener listener) {

        this.repository = new FavoriteVideo.Repository(context);
        this.listener = listener;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {

        // Only video rows touch the repository; any other row is still forwarded below.
        if (viewHolder instanceof OfflineVideoViewHolder) {
            Video video = ((OfflineVideoViewHolder)viewHolder).getVideo();
            repository.delete(video);
        }
        listener.onItemSwiped(viewHolder);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Both rows must be videos for the stored order to be swapped. On a drop onto any other
        // row, only the wrapped listener sees the move.
        if (viewHolder instanceof OfflineVideoViewHolder
                && target instanceof OfflineVideoViewHolder) {
            Video fromVideo = ((OfflineVideoViewHolder)viewHolder).getVideo();
            Video toVideo = ((OfflineVideoViewHolder)target).getVideo();
            repository.swap(fromVideo, toVideo);
        }
        listener.onItemMoved(viewHolder, target);
    }
}
