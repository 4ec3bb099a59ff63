/*
 * Shows one online video row, with thumbnail, title, duration, view count and favorite and
 * playlist icons, and turns taps into repository writes. bind stores the item that the click
 * handlers use later, so bind must run before any tap. Tapping the thumbnail saves the video as
 * the current one in the play configuration. When that call reports back, the holder asks the
 * listener to start the player service. Each repository is created on first use and kept for the
 * life of the holder.
 */
package video.player.bestvideostreamer.ui.online;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.VideoWithFlags;
import video.player.bestvideostreamer.model.db.entity.FavoriteVideo;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.model.db.entity.PlaylistVideo;
import video.player.bestvideostreamer.ui.PlayerStarter;
import video.player.bestvideostreamer.util.Utils;

public class OnlineVideoViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    @BindView(R.id.iv_online_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tv_online_duration)
    TextView tvDuration;

    @BindView(R.id.tv_online_views)
    TextView tvViews;

    @BindView(R.id.tv_online_title)
    TextView tvTitle;

    @BindView(R.id.iv_online_favorite)
    ImageView ivFavorite;

    @BindView(R.id.iv_online_playlist)
    ImageView ivPlaylist;

    private FavoriteVideo.Repository favoriteRepository;
    private PlaylistVideo.Repository playlistRepository;
    private PlayConfig.Repository playConfigRepository;
    private VideoWithFlags videoItem;
    private PlayerStarter listener;

    public OnlineVideoViewHolder(View view, PlayerStarter listener) {
        super(view);
        this.context = view.getContext();
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    /**
     * Called by the adapter for each video row, including recycled holders, so every view is set
     * again here.
     */
    void bind(VideoWithFlags item) {
        this.videoItem = item;

        String url = item.optimumUrl(context, 81);
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .into(ivThumbnail);
        } else {
            // Clearing keeps a recycled holder from showing the previous video's thumbnail when
            // this item has no URL.
            Glide.with(context).clear(ivThumbnail);
        }

        tvTitle.setText(item.getTitle());

        // Minutes are not wrapped into hours: 125 seconds reads 02:05 and 3725 reads 62:05.
        tvDuration.setText(String.format("%02d:%02d", item.getDuration()/60, item.getDuration()%60));
        tvViews.setText(String.format(context.getString(R.string.video_views_format), Utils.formatCount(item.getViews_total())));
        ivPlaylist.setImageDrawable(ContextCompat.getDrawable(context,
                item.isInPlaylist() ? R.drawable.ic_playlist_check : R.drawable.ic_playlist_plus));
        ivFavorite.setImageDrawable(ContextCompat.getDrawable(context,
                item.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off));
    }

    @OnClick(R.id.iv_online_thumbnail)
    public void play() {
        // notifyListener is passed as the completion callback, so the player is started only after
        // the current video has been stored.
        getPlayConfigRepository().setCurrentVideo(videoItem, this::notifyListener);
    }

    private void notifyListener() {
        if (listener != null) {
            listener.startPlayerService();
        }
    }

    /**
     * Writes to the repository according to the item's current flag; neither the flag nor the icon
     * changes here, because the adapter's setFavoriteIds is where flags are reapplied to rows.
     */
    @OnClick(R.id.fl_online_favorite_container)
    public void toggleFavorite() {
        if (videoItem.isFavorite()) {
            getFavoriteRepository().delete(videoItem);
        } else {
            getFavoriteRepository().insert(videoItem);
        }
    }


    /**
     * Follows the same pattern as toggleFavorite, for the playlist.
     */
    @OnClick(R.id.fl_online_playlist_container)
    public void togglePlaylist() {
        if (videoItem.isInPlaylist()) {
            getPlaylistRepository().delete(videoItem);
        } else {
            getPlaylistRepository().insert(videoItem);
        }
    }

    /**
     * Creates the repository under this holder's lock with a second check inside; the outer check
     * skips locking once the repository exists.
     */
    private FavoriteVideo.Repository getFavoriteRepository() {
        if (favoriteRepository == null) {
            synchronized (this) {
                if (favoriteRepository == null) {
                    favoriteRepository = new FavoriteVideo.Repository(context);
                }
            }
        }
        return favoriteRepository;
    }

    private PlaylistVideo.Repository getPlaylistRepository() {
        if (playlistRepository == null) {
            synchronized (this) {
                if (playlistRepository == null) {
                    playlistRepository = new PlaylistVideo.Repository(context);
                }
            }
        }
        return playlistRepository;
    }

    private PlayConfig.Repository getPlayConfigRepository() {
        if (playConfigRepository == null) {
            synchronized (this) {
                if (playConfigRepository == null) {
                    playConfigRepository = new PlayConfig.Repository(context);
                }
            }
        }
        return playConfigRepository;
    }
}
