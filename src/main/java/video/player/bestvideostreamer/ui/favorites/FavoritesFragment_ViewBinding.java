/*
 * Connects FavoritesFragment to its layout. The constructor finds the rv_favorites view in the
 * inflated source, requires it to be a RecyclerView and stores it in the fragment's field. unbind
 * clears that field and this binding's target.
 */
package video.player.bestvideostreamer.ui.favorites;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class FavoritesFragment_ViewBinding implements Unbinder {

    private FavoritesFragment target;

    @UiThread
    public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {

        this.target = target;

        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'rvVideos'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        FavoritesFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvVideos = null;
    }
}
