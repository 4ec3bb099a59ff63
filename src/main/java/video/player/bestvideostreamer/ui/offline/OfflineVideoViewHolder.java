/*
 * Shows one video in a list row and reports taps on its thumbnail. bind stores the video, which
 * getVideo later hands to the touch listeners and play passes to the click consumer. bind also
 * fills the thumbnail, title, duration, and view and like counts.
 */
package video.player.bestvideostreamer.ui.offline;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.util.Utils;

public class OfflineVideoViewHolder extends RecyclerView.ViewHolder {

    private final Consumer<Video> clickListener;

    private Video video;
    private Context context;

    @BindView(R.id.iv_offline_thumbnail)
    ImageView ivThumbnail;

    @BindView(R.id.tv_offline_duration)
    TextView tvDuration;

    @BindView(R.id.tv_offline_views)
    TextView tvViews;

    @BindView(R.id.tv_offline_likes)
    TextView tvLikes;

    @BindView(R.id.tv_offline_title)
    TextView tvTitle;

    public OfflineVideoViewHolder(
            @NonNull View itemView,
            Consumer<Video> clickListener) {

        super(itemView);
        // The item view's context is kept for Glide and for the string resources used in bind.
        this.context = itemView.getContext();
        this.clickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    void bind(@NonNull Video video) {

        this.video = video;
        String url = video.optimumUrl(context, 81);
        // With a null URL no load starts, and the image of an earlier bind is cleared.
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .into(ivThumbnail);
        } else {
            Glide.with(context).clear(ivThumbnail);
        }
        tvTitle.setText(video.getTitle());
        // Total seconds are split into minutes and seconds with no hour part, so 125 gives 02:05
        // and 3725 gives 62:05.
        tvDuration.setText(String.format("%02d:%02d",
                video.getDuration() / 60,
                video.getDuration() % 60));
        // Counts go through Utils.formatCount and are then placed into the localized format
        // strings.
        tvViews.setText(String.format(context.getString(R.string.video_views_format),
                Utils.formatCount(video.getViews_total())));
        tvLikes.setText(String.format(context.getString(R.string.video_likes_format),
                Utils.formatCount(video.getLikes_total())));
    }

    public Video getVideo() {

        return video;
    }

    @OnClick(R.id.iv_offline_thumbnail)
    public void play() {

        // Before any bind, video is null and is passed on as such.
        if (clickListener != null) {
            clickListener.accept(video);
        }
    }
}
