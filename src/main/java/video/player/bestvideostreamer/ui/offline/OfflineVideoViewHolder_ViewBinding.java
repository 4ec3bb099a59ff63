/*
 * Connects OfflineVideoViewHolder to its row layout. The constructor looks up each required view
 * by ID, checks its type and stores it in the holder's field, and it makes a click on the
 * thumbnail call play. unbind reverses this by clearing the fields and the click listener, and it
 * can run only once.
 */
package video.player.bestvideostreamer.ui.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class OfflineVideoViewHolder_ViewBinding implements Unbinder {

    private OfflineVideoViewHolder target;

    private View thumbnailView;

    @UiThread
    public OfflineVideoViewHolder_ViewBinding(final OfflineVideoViewHolder target, View source) {

        this.target = target;

        View view;
        // The thumbnail serves both as a field and as the click source, so it is found once with
        // findRequiredView and then cast, instead of using findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_offline_thumbnail, "field 'ivThumbnail' and method 'play'");
        target.ivThumbnail = Utils.castView(view, R.id.iv_offline_thumbnail, "field 'ivThumbnail'", ImageView.class);
        // Kept so that unbind can remove the click listener from the same view.
        this.thumbnailView = view;
        // ButterKnife's debouncing listener drops clicks that follow an accepted one too closely,
        // and calls play for the rest.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {

                target.play();
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_offline_duration, "field 'tvDuration'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_offline_views, "field 'tvViews'", TextView.class);
        target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_offline_likes, "field 'tvLikes'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_offline_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {

        OfflineVideoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivThumbnail = null;
        target.tvDuration = null;
        target.tvViews = null;
        target.tvLikes = null;
        target.tvTitle = null;

        this.thumbnailView.setOnClickListener(null);
        this.thumbnailView = null;
    }
}
