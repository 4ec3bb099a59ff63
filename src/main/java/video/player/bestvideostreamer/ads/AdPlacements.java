/*
 * Turns fixed location keys into ads taken from the FacadeConfig instance. The interstitial and
 * banner getters pass their key and activity straight to FacadeConfig and return what it creates.
 * The placement-id getters look up the native spec for a key and return its id only when that spec
 * passes sampling and uses the network the getter expects. It also reads the flag
 * unity_onresume_disabled from Firebase Remote Config.
 */
package video.player.bestvideostreamer.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tech.cytetec.ad_facade.AdBomb;
import tech.cytetec.ad_facade.Banner;
import tech.cytetec.ad_facade.FacadeConfig;
import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdPlacements {

    /**
     * Each call asks FacadeConfig for another interstitial, so a caller that needs the same ad
     * again should keep the returned AdBomb.
     */
    private static AdBomb loadAd(Activity activity, String loc) {
        FacadeConfig config = FacadeConfig.getInstance(activity);
        return config.createInterstitial(activity, loc);
    }

    public static AdBomb getTutorialAd(Activity activity) {
        return loadAd(activity, "tutorial");
    }

    public static AdBomb get3SecAd(Activity activity) {
        return loadAd(activity, "3sec");
    }

    /**
     * Callers rely on the order: index 0 is the menu1 ad and index 1 is the menu2 ad.
     */
    public static AdBomb[] getMenuAds(Activity activity) {
        return new AdBomb[] {
                loadAd(activity, "menu1"),
                loadAd(activity, "menu2"),
        };
    }

    private static Banner loadBanner(Activity activity, String loc, ViewGroup root) {
        FacadeConfig config = FacadeConfig.getInstance(activity);
        return config.createBanner(activity, loc, root);
    }

    public static Banner getTutorialBanner(Activity activity, ViewGroup root) {
        return loadBanner(activity, "tutorial", root);
    }

    public static Banner getTop1Banner(Activity activity, ViewGroup root) {
        return loadBanner(activity, "top1", root);
    }

    public static Banner getTop2Banner(Activity activity, ViewGroup root) {
        return loadBanner(activity, "top2", root);
    }

    public static Banner getBottom1Banner(Activity activity, ViewGroup root) {
        return loadBanner(activity, "bottom1", root);
    }

    public static Banner getBottom2Banner(Activity activity, ViewGroup root) {
        return loadBanner(activity, "bottom2", root);
    }

    private static String getPlacementId(Context ctx, String loc, AdNetwork network) {
        FacadeConfig config = FacadeConfig.getInstance(ctx);
        AdSpec spec = config.getNativeSpec(loc);

        // Returns null unless all three checks pass: a spec exists for loc, shouldSample() is
        // true, and its network matches. The null check comes first, so an unknown key never
        // reaches shouldSample.
        if (spec != null && spec.shouldSample() && spec.getNetwork() == network) {
            return spec.getPlacementId();
        }

        return null;
    }

    public static String getListPlacementId(Context ctx) {
        return getPlacementId(ctx, "list", AdNetwork.FACEBOOK);
    }

    public static String getSettingsPlacementId(Context ctx) {
        return getPlacementId(ctx, "settings", AdNetwork.FACEBOOK);
    }

    public static String getTutorialPlacementId(Context ctx) {
        return getPlacementId(ctx, "tutorial", AdNetwork.FACEBOOK);
    }

    public static String getSlimPlacementId(Context ctx) {
        return getPlacementId(ctx, "slim", AdNetwork.ADMOB);
    }

    private static boolean getRemoteBoolean(String key, boolean defValue) {
        FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
        // getKeysByPrefix(key) also returns longer keys that share the prefix, so contains(key) is
        // the check that the exact key exists. When it is absent, defValue is returned.
        return frc.getKeysByPrefix(key).contains(key)
                ? frc.getBoolean(key)
                : defValue;
    }

    /**
     * Inverts the remote flag. With the key absent, the default false makes this return true, so
     * the feature stays on unless the remote value is true.
     */
    public static boolean isUnityOnResumeEnabled() {
        return !getRemoteBoolean("unity_onresume_disabled", false);
    }
}
