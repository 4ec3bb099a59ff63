/*
 * Settings screen with one switch for always-on mode and an optional native ad. The switch is set
 * from the stored value through the repository. Each user change is saved there, and PlayerService
 * is told to start or stop always-on mode. The ad layout is chosen from the screen height in dp.
 */
package video.player.bestvideostreamer.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import tech.cytetec.ad_facade.facebook.FacebookNativeAds;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ads.AdPlacements;
import video.player.bestvideostreamer.model.db.entity.PlayConfig;
import video.player.bestvideostreamer.service.PlayerService;

public class SettingsFragment extends Fragment {

  @BindView(R.id.sw_settings_always_on) SwitchCompat swAlwaysOn;
  @BindView(R.id.fl_settings_native_container) FrameLayout flNativeContainer;

  private PlayConfig.Repository repository;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate, so it already exists when onCreateView reads and writes through it.
    repository = new PlayConfig.Repository(getContext());
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    ButterKnife.bind(this, view);

    // The listener is attached after this request. If the stored value arrives later and differs
    // from the switch, setChecked triggers onAlwaysOnChanged, which saves the same value again and
    // starts or stops the service.
    repository.getAlwaysOn(this::updateAlwaysOnSwitch);
    swAlwaysOn.setOnCheckedChangeListener(this::onAlwaysOnChanged);

    String aid = AdPlacements.getSettingsPlacementId(getContext());
    if (aid != null) {
      int heightPixels = getResources().getDisplayMetrics().heightPixels;
      // For example, 1920 pixels at density 3.0 gives 640 dp, below 650, so the 120 banner layout
      // is used; 2400 pixels at 3.0 gives 800 dp and the 300 layout.
      int heightDp = (int) (heightPixels / getResources().getDisplayMetrics().density);
      if (heightDp < 650) {
        FacebookNativeAds.loadNativeBanner120Ad(aid, flNativeContainer);
      } else {
        FacebookNativeAds.loadNative300Ad(aid, flNativeContainer);
      }
    }
    return view;
  }

  /**
   * The Boolean is unboxed by setChecked, so the repository must deliver a non-null value.
   */
  private void updateAlwaysOnSwitch(Boolean alwaysOn) {
    swAlwaysOn.setChecked(alwaysOn);
  }

  private void onAlwaysOnChanged(CompoundButton button, boolean alwaysOn) {
    Log.d("SettingsFrag", "always on changed: " + alwaysOn);
    repository.setAlwaysOn(alwaysOn);
    if (alwaysOn) {
      PlayerService.startAlwaysOn(getContext());
    } else {
      PlayerService.stopAlwaysOn(getContext());
    }
  }
}
