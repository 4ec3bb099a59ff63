/*
 * Runs a set of interstitial ads as one unit. load() builds an InterstitialAd for each sampled
 * spec, starts them all, and waits until each reports loaded or failed, or until a timeout passes;
 * the state then moves to LOADED. fire() marks the bomb as wanted, and tryShow proceeds only once
 * both fire() and the end of loading have happened. It walks the ad list in order, showing each
 * loaded ad and cancelling the others, and each dismissal calls showNext again. When the list runs
 * out, complete() calls onDone on every ad and drops the list. It runs the loaded, shown and
 * completed callbacks at most once per round, may start an activity, and reloads if repeating.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import tech.cytetec.ad_facade.spec.AdSpec;

public class AdBomb {
    private final Activity activity;
    private final String identifier;
    private final List<AdSpec> specs;

    /**
     * Ads built for the current round, in spec order; null before the first load and after
     * complete().
     */
    private List<InterstitialAd> ads = null;
    /**
     * Set by fire() and cleared only when a repeating bomb reloads, so a second fire() in the same
     * round is ignored.
     */
    private boolean fired;
    /**
     * Index of the next ad showNext will try; reset to 0 each time showing starts.
     */
    private int currentIndex;

    private boolean repeating = false;

    private Runnable onLoadedCallback;
    private boolean loadedNotified;

    private Runnable onShownCallback;
    private boolean shownNotified;

    private Runnable onCompletedCallback;
    private boolean completedNotified;

    private Class<?> activityClass;

    private long timeoutSeconds = 0;

    private boolean finishOnStart = false;

    private AdState state;

    /**
     * Ads that have reported the end of loading this round, whether they succeeded or failed;
     * compared with ads.size() to tell when all are done.
     */
    private int loadedCount;

    /**
     * Bound to the looper of the thread running the constructor; the delayed load and the timeout
     * run on it, and cancel() removes every message on it.
     */
    private Handler handler;
    /**
     * Token attached to the timeout runnable, so onAllLoaded can remove just that message.
     */
    private final Object lock = new Object();

    public AdBomb(Activity activity, String identifier, List<AdSpec> specs) {
        this.activity = activity;
        this.identifier = identifier;
        this.specs = specs;

        state = AdState.IDLE;
        handler = new Handler();
    }

    public String getIdentifier() {
        return identifier;
    }

    public AdBomb setOnLoadedCallback(Runnable callback) {
        this.onLoadedCallback = callback;
        return this;
    }

    public AdBomb setOnCompletedCallback(Runnable callback) {
        this.onCompletedCallback = callback;
        return this;
    }

    public AdBomb setActivityClass(Class<?> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public AdBomb setActivityClassAndFinish(Class<?> activityClass) {
        finishOnStart = true;
        return setActivityClass(activityClass);
    }

    public AdBomb setRepeating() {
        repeating = true;
        return this;
    }

    public AdBomb setTimeoutSeconds(long seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    public AdBomb loadAfterDelay(long delayMillis) {
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, SystemClock.uptimeMillis() + delayMillis);
        return this;
    }

    public AdBomb load() {
        // A bomb can load only when it is not mid-cycle; calls while LOADING, LOADED or SHOWING
        // are ignored.
        if (!(state == AdState.IDLE || state == AdState.COMPLETED || state == AdState.CANCELLED)) {
            return this;
        }

        // Forces onAllLoaded even if some ads never report; for example, 5 sets a deadline 5000 ms
        // from now, and 0 or less disables it.
        if (timeoutSeconds > 0) {
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    onAllLoaded();
                }
            }, lock, SystemClock.uptimeMillis() + timeoutSeconds * 1000);
        }

        state = AdState.LOADING;
        loadedNotified = false;
        shownNotified = false;
        completedNotified = false;

        loadedCount = 0;
        ads = new LinkedList<>();
        for (AdSpec spec : specs) {
            // Specs that fail sampling are skipped, and a spec whose class cannot be built is
            // logged and dropped, so ads may have fewer entries than specs.
            if (spec.shouldSample()) {
                try {
                    InterstitialAd ad = AdBuilder.buildInterstitial(activity, spec);
                    Log.d("Abr/AdBomb", identifier + "-> will load " + spec.getNetwork().name());
                    ads.add(ad);
                } catch (AdCreationException e) {
                    Log.w("Abr/AdBomb", "failed to build interstitial for " +
                            identifier, e);
                }
            }
        }

        // Every ad is built before any is loaded, so ads.size() is final before onOneMoreLoaded
        // starts comparing counts.
        for (InterstitialAd ad : ads) {
            ad.load(this);
        }

        // A single check posted to the main looper, so a round with no sampled or buildable ads (0
        // == 0) still reaches LOADED.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                checkIfAllLoaded();
            }
        });

        return this;
    }

    public AdBomb fire() {
        // A cancelled bomb ignores fire; otherwise the first call shows at once if already LOADED,
        // or leaves fired set so onAllLoaded shows later.
        if (state != AdState.CANCELLED) {
            Log.d("Abr/AdBomb", identifier + " fire");
            if (!fired) {
                fired = true;
                tryShow();
            }
        }
        return this;
    }

    public boolean isReady() {
        // True only between the end of loading and fire(), while the ads are waiting to be shown.
        return state == AdState.LOADED && !fired;
    }

    public void cancel() {
        // Once showing has started or finished, cancel has no effect; otherwise it also drops a
        // pending delayed load and the timeout.
        if (state == AdState.SHOWING || state == AdState.COMPLETED) {
            return;
        }

        Log.d("Abr/AdBomb", identifier + " cancel");

        state = AdState.CANCELLED;

        if (ads != null) {
            for (InterstitialAd ad : ads) {
                ad.cancel();
            }
        }

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by the last ad report or by the timeout; the LOADING guard makes whichever comes
     * second do nothing, and removing the lock-tagged message stops a pending timeout.
     */
    void onAllLoaded() {
        Log.d("Abr/AdBomb", identifier + " allLoaded");
        if (state == AdState.LOADING) {
            state = AdState.LOADED;
            handler.removeCallbacksAndMessages(lock);
            notifyLoaded();
            tryShow();
        }
    }

    private void checkIfAllLoaded() {
        Log.d("Abr/AdBomb", identifier + " checkIfAllLoaded, count=" + loadedCount);
        // For example, a round of 3 ads ends loading when the third report raises loadedCount to
        // 3.
        if (ads != null && loadedCount == ads.size()) {
            onAllLoaded();
        }
    }

    void onOneMoreLoaded() {
        Log.d("Abr/AdBomb", "oneMoreLoaded, state: " + state);
        // Reports that arrive outside LOADING, such as after the timeout or a cancel, are not
        // counted.
        if (state == AdState.LOADING) {
            loadedCount += 1;
            checkIfAllLoaded();
        }
    }

    private void tryShow() {
        Log.d("Abr/AdBomb", "show");
        // Called from both fire() and onAllLoaded; only the later of the two gets past this check.
        if (fired && state == AdState.LOADED) {
            state = AdState.SHOWING;
            currentIndex = 0;
            showNext();
        }
    }

    void showNext() {
        if (state == AdState.SHOWING) {
            // Ads that failed or are still loading are cancelled and skipped; the first loaded ad
            // is shown, and the loop resumes from currentIndex when that ad's dismissal calls
            // showNext.
            while (currentIndex < ads.size()) {
                InterstitialAd ad = ads.get(currentIndex++);
                if (ad.isLoaded()) {
                    notifyShown();
                    ad.show();
                    return;
                } else {
                    ad.cancel();
                }
            }
            // Reached when no ads remain, including when every ad failed.
            complete();
        }
    }

    private void notifyLoaded() {
        if (!loadedNotified && state != AdState.CANCELLED) {
            loadedNotified = true;
            if (onLoadedCallback != null) {
                onLoadedCallback.run();
            }
        }
    }

    private void notifyShown() {
        if (!shownNotified && state != AdState.CANCELLED) {
            shownNotified = true;
            if (onShownCallback != null) {
                onShownCallback.run();
            }
        }
    }

    private void complete() {
        if (state != AdState.CANCELLED) {
            state = AdState.COMPLETED;
            Log.d("Abr/AdBomb", "completed");

            // The loaded and shown callbacks run here if they had not yet, so a caller sees all
            // three even when nothing was shown.
            notifyLoaded();
            notifyShown();

            if (ads != null) {
                for (InterstitialAd ad : ads) {
                    ad.onDone();
                }
                // Dropping the list makes the next load build new ads, since each InterstitialAd
                // loads only from IDLE.
                ads = null;
            }

            notifyCompleted();

            // Clears fired and starts the next round, so the caller must fire again to show it.
            if (repeating) {
                fired = false;
                load();
            }
        }
    }

    private void notifyCompleted() {
        if (!completedNotified && state != AdState.CANCELLED) {
            completedNotified = true;
            if (onCompletedCallback != null) {
                onCompletedCallback.run();
            }
            // When an activity class is set, the finished round starts it and, after
            // setActivityClassAndFinish, also finishes the current activity.
            if (activityClass != null) {
                activity.startActivity(new Intent(activity, activityClass));
                if (finishOnStart) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public String toString() {
        // Lists each spec as (network,placement,sample percent).
        StringBuilder sb = new StringBuilder();
        sb.append("AdBomb[");
        sb.append("identifier=");
        sb.append(identifier);
        sb.append(", specs=[");
        for (AdSpec spec : specs) {
            sb.append("(");
            sb.append(spec.getNetwork().name());
            sb.append(",");
            sb.append(spec.getPlacementId());
            sb.append(",");
            sb.append(spec.getSamplePercent());
            sb.append(")");
        }
        sb.append("]");
        sb.append("]");
        return sb.toString();
    }

}
