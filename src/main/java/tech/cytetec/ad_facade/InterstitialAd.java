/*
 * Base for network interstitials, driven by AdBomb. load registers the bomb and calls doLoad, and
 * the subclass reports back through onLoaded, onFailed and onDismissed. Each end of loading,
 * success or failure, counts toward the bomb's total, and a dismissal asks the bomb for the next
 * ad. The state field gates every step, so an ad loads only from IDLE and shows only from LOADED.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public abstract class InterstitialAd {
    protected final Activity activity;
    protected final AdNetwork network;
    protected final String adUnitId;

    protected AdState state;

    private AdBomb listener;

    private String logLabel = "null";

    protected InterstitialAd(Activity activity, AdSpec spec) {
        this.activity = activity;
        this.network = spec.getNetwork();
        this.adUnitId = spec.getPlacementId();
        state = AdState.IDLE;
    }

    public void load(AdBomb listener) {
        // Only the first load has an effect; later calls, even after completion, are ignored, so
        // each round needs a new instance.
        if (state == AdState.IDLE) {
            state = AdState.LOADING;
            this.listener = listener;
            this.logLabel = listener.getIdentifier() + "-" + network.toString();

            doLoad();
        }
    }

    public void show() {
        // Calls from other threads are posted to the main looper, so doShow runs only on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        } else {
            Log.d("Abr/FacadeInterstitial", logLabel + " show");

            if (state == AdState.LOADED) {
                state = AdState.SHOWING;
                doShow();
            } else {
                Log.d("Abr/FacadeInterstitial", logLabel + " cannot show, state: " + state);
            }
        }

    }

    public boolean isLoaded() {
        return state == AdState.LOADED;
    }

    protected abstract void doLoad();

    protected abstract void doShow();

    protected void onLoaded() {
        Log.d("Abr/FacadeInterstitial", logLabel + " loaded");
        if (state == AdState.LOADING) {
            state = AdState.LOADED;
            notifyEndOfLoading();
        }
    }

    protected void onFailed(String reason) {
        Log.d("Abr/FacadeInterstitial", logLabel + " failed: " +
                (reason == null ? "unknown" : reason));
        // A failure before or during loading still counts as an end of loading; the bomb reference
        // is then dropped, so no later dismissal reaches it.
        if (state == AdState.IDLE || state == AdState.LOADING) {
            state = AdState.COMPLETED;
            notifyEndOfLoading();
            this.listener = null;
        } else {
            Log.w("Abr/FacadeInterstitial",
                    logLabel + " cannot fail, state: " + state.name());
        }
    }

    protected void onDismissed() {
        Log.d("Abr/FacadeInterstitial", logLabel + " dismissed");
        // Only an ad that was actually shown moves the sequence on.
        if (state == AdState.SHOWING) {
            state = AdState.COMPLETED;
            showNextAd();
        }
    }

    private void notifyEndOfLoading() {
        Log.d("Abr/FacadeInterstitial", logLabel + " endOfLoading");
        if (listener != null) {
            listener.onOneMoreLoaded();
        }
    }

    private void showNextAd() {
        Log.d("Abr/FacadeInterstitial", logLabel + " showNextAd");
        if (listener != null) {
            listener.showNext();
        }
    }

    public void cancel() {
        Log.d("Abr/FacadeInterstitial", logLabel + " cancel");
        // Makes the ad unusable for load and show, whatever its current state.
        state = AdState.CANCELLED;
        onDone();
    }

    public void onDone() {
        Log.d("Abr/FacadeInterstitial", logLabel + " done");
    }

}
