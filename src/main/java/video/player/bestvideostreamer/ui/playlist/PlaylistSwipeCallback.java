/*
 * Saves swipe and drag changes to the playlist store, then passes every event on to the wrapped
 * listener, which updates the list on screen. Only offline video holders reach the store.
 */
package video.player.bestvideostreamer.ui.playlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.ui.offline.OfflineVideoViewHolder;
import video.player.bestvideostreamer.ui.touch.ItemTouchListener;

public class PlaylistSwipeCallback implements ItemTouchListener {
    private final PlaylistVideo.Repository repository;
    private final ItemTouchListener delegate;

    public PlaylistSwipeCallback(Context context, ItemTouchListener delegate) {
        this.repository = new PlaylistVideo.Repository(context);
        this.delegate = delegate;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // Holders of other types are not stored but are still forwarded below.
        if (viewHolder instanceof OfflineVideoViewHolder) {
            Video video = ((OfflineVideoViewHolder) viewHolder).getVideo();
            repository.delete(video);
        }
        // Runs for every swipe, so the on-screen list changes even when nothing was deleted.
        delegate.onItemSwiped(viewHolder);
    }

    @Override
    public void onItemMoved(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both ends must be video rows; a move involving any other holder only reaches the
        // delegate.
        if (viewHolder instanceof OfflineVideoViewHolder && target instanceof OfflineVideoViewHolder) {
            Video video1 = ((OfflineVideoViewHolder) viewHolder).getVideo();
            Video video2 = ((OfflineVideoViewHolder) target).getVideo();
            repository.swap(video1, video2);
        }
        delegate.onItemMoved(viewHolder, target);
    }
}
