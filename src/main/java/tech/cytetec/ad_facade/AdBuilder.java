/*
 * Creates the network-specific banner and interstitial objects by reflection. Each class is found
 * from the spec's network through a naming convention, and its public constructor is called.
 * Banners come back null on failure and may get FrameLayout sizing, while interstitial failures
 * are thrown as AdCreationException.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.Locale;

import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdBuilder {

    /**
     * Resolves by convention: the lower-cased network name becomes a subpackage next to the base
     * class, and the class name is the network's toString plus the base's simple name, e.g.
     * tech.cytetec.ad_facade.foo.FooBanner.
     */
    private static Class<?> findAdClass(
            AdNetwork network, Class<?> baseClass) throws ClassNotFoundException {
        String packageSequence = baseClass.getName();
        int i = packageSequence.lastIndexOf('.');
        // Keeps the trailing dot, so tech.cytetec.ad_facade.Banner gives
        // "tech.cytetec.ad_facade."; a class in the default package gives an empty prefix.
        packageSequence = i < 0 ? "" : packageSequence.substring(0, i + 1);
        packageSequence += network.name().toLowerCase(Locale.ENGLISH) + ".";
        return
            Class.forName(packageSequence + network.toString() + baseClass.getSimpleName());
    }

    /**
     * Returns null instead of throwing when the class or its (Activity, AdSpec, ViewGroup)
     * constructor is missing or construction fails, and logs each case.
     */
    static Banner buildBanner(Activity activity, AdSpec spec, ViewGroup container) {
        AdNetwork network = spec.getNetwork();
        Banner banner;
        try {
            Class<?> cls = findAdClass(network, Banner.class);
            Constructor<?> constructor = cls.getConstructor(Activity.class,
                    AdSpec.class, ViewGroup.class);
            constructor.setAccessible(true);
            banner = Banner.class.cast(constructor.newInstance(activity, spec, container));
        } catch (ClassNotFoundException e) {
            Log.e("Abr/AdBuilder", "follow naming conventions, type: " + network.toString(), e);
            banner = null;
        } catch (NoSuchMethodException e) {
            Log.e("Abr/AdBuilder", "follow constructor conventions, type: " + network.toString(), e);
            banner = null;
        } catch (Exception e) {
            Log.e("Abr/AdBuilder", "could not construct banner, type: " + network.toString(), e);
            banner = null;
        }
        // Layout params are set only for a FrameLayout container, and only on the view that
        // createView returns at this moment; that view is not added to the container here.
        if (container instanceof FrameLayout && banner != null && banner.shouldShow()) {
            View view = banner.createView();
            applyBannerLayout(activity, view);
        }
        return banner;
    }

    private static void applyBannerLayout(Context context, View view) {
        if (view != null) {
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 1 dp to pixels for the screen density and truncates, so density 3.0 gives a
            // 3 px margin above and below.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics());
            fl.setMargins(0, px, 0, px);
            fl.gravity = Gravity.CENTER;
            view.setLayoutParams(fl);
        }
    }

    /**
     * Unlike buildBanner, each failure is thrown as an AdCreationException that carries the
     * network name and the failed step, so AdBomb can drop just that spec.
     */
    static InterstitialAd buildInterstitial(Activity activity, AdSpec spec)
            throws AdCreationException {
        Class<?> cls;
        AdNetwork network = spec.getNetwork();
        try {
            cls = findAdClass(network, InterstitialAd.class);
            Constructor<?> constructor = cls.getConstructor(Activity.class, AdSpec.class);
            constructor.setAccessible(true);
            return InterstitialAd.class.cast(constructor.newInstance(activity, spec));
        } catch (ClassNotFoundException e) {
            throw new AdCreationException(network.toString(), "follow naming conventions", e);
        } catch (NoSuchMethodException e) {
            throw new AdCreationException(network.toString(), "follow constructor conventions", e);
        } catch (Exception e) {
            throw new AdCreationException(network.toString(), "could not construct interstitial", e);
        }
    }

}
