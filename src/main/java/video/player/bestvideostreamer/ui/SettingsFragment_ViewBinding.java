/*
 * Looks up the settings fragment's switch and ad container under a given root view and assigns
 * them to its fields, then nulls them on unbind.
 */
package video.player.bestvideostreamer.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import video.player.bestvideostreamer.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * The only constructor takes an explicit root, such as the view the fragment inflated, since all
   * lookups happen under it.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.swAlwaysOn = Utils.findRequiredViewAsType(source, R.id.sw_settings_always_on, "field 'swAlwaysOn'", SwitchCompat.class);
    target.flNativeContainer = Utils.findRequiredViewAsType(source, R.id.fl_settings_native_container, "field 'flNativeContainer'", FrameLayout.class);
  }

  @Override public void unbind() {
    SettingsFragment target = this.target;
    // Only the first unbind runs; a second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swAlwaysOn = null;
    target.flNativeContainer = null;
  }
}
