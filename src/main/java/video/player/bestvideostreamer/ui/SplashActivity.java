/*
 * Splash screen that starts the ad libraries, checks always-on playback, and animates the app
 * name. onCreate initialises the ad SDKs and the PlayerService check. onStart runs the name
 * animation once. The remaining overrides supply what the base splash class asks for: the remote
 * config defaults, a callback once config is fetched, the activity to open next, and a key string.
 */
package video.player.bestvideostreamer.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hanks.htextview.scale.ScaleTextView;

import tech.cytetec.ad_facade.admob.AdmobAds;
import tech.cytetec.ad_facade.applovin.AppLovinInit;
import tech.cytetec.ad_facade.facebook.FacebookNativeAds;
import tech.cytetec.open_me.ReminderScheduler;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.service.PlayerService;
import video.player.bestvideostreamer.ui.tutorial.TutorialActivity;

public class SplashActivity extends tech.cytetec.ad_facade.splash.SplashActivity {

  @BindView(R.id.tv_splash_name) ScaleTextView tvName;

  /**
   * True until the first onStart of this instance, so returning from the background does not
   * replay the animation.
   */
  private boolean animationPending = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    ButterKnife.bind(this);

    // All these use the application context, which lives beyond this activity.
    AppLovinInit.initialize(getApplicationContext());
    AdmobAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
    FacebookNativeAds.initialize(getApplicationContext());
    PlayerService.startCheckAlwaysOn(getApplicationContext());
  }

  @Override protected void onConfigFetched() {
    ReminderScheduler.getInstance(this).scheduleFromRemoteConfig();
  }

  @Override protected Integer getDefaultsResId() {
    return R.xml.remote_config_defaults;
  }

  @Override protected void onStart() {
    super.onStart();
    if (animationPending) {
      animationPending = false;

      // The name is reset to progress 0 before the delay, so it starts hidden. It becomes complete
      // about 1900 ms after onStart: a 700 ms delay plus 1200 ms of animation.
      tvName.setProgress(0);
      tvName.postDelayed(this::startNameAnimation, 700);
    }
  }

  private void startNameAnimation() {
    // ofFloat yields Float values from 0 to 1, which is why updateNameProgress casts the animated
    // value to float.
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    animator.addUpdateListener(this::updateNameProgress);
    animator.setDuration(1200);
    animator.start();
  }

  private void updateNameProgress(ValueAnimator animation) {
    float progress = (float) animation.getAnimatedValue();
    tvName.setProgress(progress);
  }

  @Override protected Class<?> getMainActivity() {
    return TutorialActivity.class;
  }

  @Override protected String getFacadeKey() {
    return "splash";
  }
}
