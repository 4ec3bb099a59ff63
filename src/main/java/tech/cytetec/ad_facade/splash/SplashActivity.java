/*
 * Base splash screen that sets up Firebase Remote Config, then builds and loads an interstitial
 * for the subclass's key, and moves on to the main screen when the ad flow completes. onCreate
 * runs initRemoteConfig. Its fetch callback, or the path taken when Firebase is unavailable, calls
 * loadAd. The ad's loaded callback feeds markAdReady and its completed callback feeds launchMain.
 * The ad fires only when the ready flag and the started flag, kept by onStart and onStop, are both
 * set. Subclasses supply the defaults resource, the ad key, the main activity class and a hook
 * that runs once the config is fetched.
 */
package tech.cytetec.ad_facade.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import tech.cytetec.ad_facade.AdBomb;
import tech.cytetec.ad_facade.FacadeConfig;

/**
 * Splash flow: fetch Remote Config, load the interstitial for getFacadeKey(), show it only while
 * the activity is started, then open getMainActivity().
 */
public abstract class SplashActivity extends AppCompatActivity {

  /**
   * Set in initRemoteConfig for subclasses to read in onConfigFetched; it stays null if Firebase
   * throws before getInstance returns.
   */
  protected FirebaseRemoteConfig remoteConfig;

  /**
   * Null until loadAd runs. The loaded callback set there is what marks the ad ready, so the field
   * is set by the time showAdWhenReady fires it.
   */
  private AdBomb adFacade = null;
  private boolean adReady = false;
  /**
   * Set once by launchMain, so the main screen is started at most once.
   */
  private boolean launched = false;
  private boolean waitForAd = true;
  /**
   * True between onStart and onStop.
   */
  private boolean started = false;
  /**
   * Set on the first fire, so the ad never fires twice.
   */
  private boolean shown = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initRemoteConfig();
  }

  private void showAdWhenReady() {
    // Needs both the ad loaded and the activity started. Whichever of markAdReady and onStart
    // comes last fires the ad, and shown limits it to one fire.
    if (waitForAd && adReady && started && !shown) {
      shown = true;
      adFacade.fire();
    }
  }

  protected void markAdReady() {
    if (!adReady) {
      adReady = true;
      showAdWhenReady();
    }
  }

  protected void launchMain() {
    // Guards against the completion callback arriving more than once. finish() keeps the splash
    // screen out of the back stack.
    if (!launched) {
      launched = true;
      Intent intent = new Intent(SplashActivity.this, getMainActivity());
      addExtras(intent);
      startActivity(intent);
      finish();
    }
  }

  private void initRemoteConfig() {
    try {
      // getInstance throws IllegalStateException when no default FirebaseApp exists; the catch
      // below turns that into a plain ad load.
      FirebaseApp.initializeApp(getApplicationContext());
      remoteConfig = FirebaseRemoteConfig.getInstance();
      FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
          .setDeveloperModeEnabled(false)
          .build();
      remoteConfig.setConfigSettings(configSettings);
      // A null from the subclass skips setting defaults.
      Integer defaultsId = getDefaultsResId();
      if (defaultsId != null) {
        remoteConfig.setDefaults(defaultsId);
      }
      // Activates values fetched in an earlier session, so this launch can use them before the new
      // fetch completes.
      remoteConfig.activateFetched();
      // Cache expiration of 600 seconds: a fetch within that window is served from cached values.
      remoteConfig.fetch(10 * 60).addOnCompleteListener(
          new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
              if (task.isSuccessful()) {
                remoteConfig.activateFetched();
              }
              // Runs whether or not the fetch succeeded, so the ad always loads. On failure, the
              // earlier or default values stay active.
              onConfigFetched();
              loadAd();
            }
          });
    } catch (IllegalStateException e) {
      Log.w("Abr/DefaultSplash", "firebase is not available.", e);
      // onConfigFetched is not called on this path.
      loadAd();
    }
  }

  private void loadAd() {
    // getFacadeKey names the placement that createInterstitial builds the ad for; the activity
    // serves as both context and host.
    adFacade = FacadeConfig.getInstance(SplashActivity.this)
        .createInterstitial(SplashActivity.this, getFacadeKey());
    // The timeout from getAdTimeout bounds the wait for loading. The loaded callback marks the ad
    // ready, and the completed callback opens the main screen.
    adFacade.setTimeoutSeconds(getAdTimeout())
        .setOnLoadedCallback(new Runnable() {
          @Override
          public void run() {
            markAdReady();
          }
        })
        .setOnCompletedCallback(new Runnable() {
          @Override
          public void run() {
            launchMain();
          }
        })
        .load();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // If the ad finished loading while the activity was stopped, it fires here.
    started = true;
    showAdWhenReady();
  }

  @Override
  protected void onStop() {
    // Cleared before super. An ad that finishes loading while stopped waits for the next onStart.
    started = false;
    super.onStop();
  }

  /**
   * Hook for subclasses to put data on the main screen's intent before launchMain starts it; empty
   * by default.
   */
  protected void addExtras(Intent intent) {
  }

  /**
   * Runs after a fetch attempt, whether or not it succeeded, and before the ad starts loading; it
   * does not run when Firebase is unavailable.
   */
  protected abstract void onConfigFetched();

  /**
   * Resource id of the Remote Config defaults, or null for none.
   */
  protected abstract Integer getDefaultsResId();

  protected int getAdTimeout() {
    // Seconds, passed to AdBomb.setTimeoutSeconds.
    return 15;
  }

  /**
   * Placement key passed to createInterstitial.
   */
  protected abstract String getFacadeKey();

  /**
   * Activity class that launchMain starts.
   */
  protected abstract Class<?> getMainActivity();
}
