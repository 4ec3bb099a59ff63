/*
 * Picks the source of per-location ad specs and turns those specs into banner and interstitial
 * objects. getInstance reads a debug class and a debug flag from static fields, loading them from
 * the "facade" preferences when either is unset. It builds that class by reflection only when a
 * class is set and debug mode is on; otherwise it returns a RemoteFacadeConfig. setDebugConfig
 * writes both the statics and the preferences, so later getInstance calls see the new choice.
 * Subclasses supply the specs, and createBanner and createInterstitial add sampling and empty-list
 * defaults.
 */
package tech.cytetec.ad_facade;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.LinkedList;
import java.util.List;

import tech.cytetec.common.SharedPrefs;
import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

/**
 * Specifies which ads to show in which locations.
 */
public abstract class FacadeConfig {

  private static class FacadeConfigPrefs extends SharedPrefs {
    FacadeConfigPrefs(Context ctx) {
      super(ctx, "facade");
    }

    /**
     * When clear is true, clear() runs before the caller chains the save methods, so the new debug
     * values are written after it.
     */
    FacadeConfigPrefs(Context ctx, boolean clear) {
      super(ctx, "facade");
      if (clear) {
        clear();
      }
    }

    Class<?> getDebugClass() {
      String className = getString("debug_class");
      // No saved name means no debug class. getInstance then falls through to the remote config.
      if (className == null) return null;
      try {
        // The name must be fully qualified, which is what saveDebugClass stores through getName.
        return Class.forName(className);
      } catch (Exception e) {
        Log.e("Abr/FacadeConfigPrefs", "failed to get debug config class", e);
        return null;
      }
    }

    FacadeConfigPrefs saveDebugClass(Class<?> clazz) {
      putString("debug_class", (clazz==null)?null:clazz.getName());
      return this;
    }

    boolean isDebugMode() {
      return getBoolean("debug_mod");
    }

    FacadeConfigPrefs saveDebugMode(boolean mode) {
      putBoolean("debug_mod", mode);
      return this;
    }
  }

  private static Class<?> debugClass;
  private static Boolean debugMode;

  public static void setDebugConfig(Context ctx, Class<?> clazz, boolean debugMode) {
    FacadeConfig.debugClass = clazz;
    FacadeConfig.debugMode = debugMode;
    new FacadeConfigPrefs(ctx, true)
        .saveDebugClass(clazz)
        .saveDebugMode(debugMode);
  }

  public static FacadeConfig getInstance(Context ctx) {
    // A null debugClass also counts as not yet loaded. When no class is saved, the preferences are
    // read again on every call.
    if (debugClass == null || debugMode == null) {
      FacadeConfigPrefs pref = new FacadeConfigPrefs(ctx);
      debugClass = pref.getDebugClass();
      debugMode = pref.isDebugMode();
    }
    // The debug class needs a public no-arg constructor. If construction fails, this falls back to
    // EmptyAdSpecSource, not to RemoteFacadeConfig.
    if (debugClass != null && debugMode) {
      try {
        Constructor<?> ctor = debugClass.getConstructor();
        ctor.setAccessible(true);
        // A class that is not a FacadeConfig throws ClassCastException here. The catch below
        // handles it like a failed constructor.
        return (FacadeConfig)ctor.newInstance();
      } catch (Exception e) {
        Log.e(
            "Abr/FacadeConfig",
            "returning dummy config. failed to construct debug config: "
                + debugClass.getName(),
            e);
        return new EmptyAdSpecSource();
      }
    }
    return new RemoteFacadeConfig();
  }

  protected FacadeConfig() {
  }

  /** Get the spec for the banner placed in {@code location}. */
  protected abstract AdSpec getBannerSpec(String location);

  public Banner createBanner(Activity activity, String location, ViewGroup container) {
    AdSpec spec = getBannerSpec(location);
    // A null spec (no type configured, or the location disabled) or a failed sample both give a
    // placeholder banner on the DUMMY network, so callers get a banner object instead of null.
    if (spec != null && spec.shouldSample()) {
      return AdBuilder.buildBanner(activity, spec, container);
    } else {
      return new DummyBanner(
          activity,
          new AdSpec().setNetwork(AdNetwork.DUMMY),
          container);
    }
  }

  /** Get the spec(s) for the interstitial placed in {@code location}. */
  protected abstract List<AdSpec> getInterstitialSpecs(String location);

  public AdBomb createInterstitial(Activity activity, String location) {
    List<AdSpec> specs = getInterstitialSpecs(location);
    // Subclasses return null for a disabled or unconfigured location. Replacing it with an empty
    // list means AdBomb always receives a list.
    if (specs == null) {
      specs = new LinkedList<>();
    }
    return new AdBomb(activity, location, specs);
  }

  /** Get the spec for the native ad placed in {@code location}. */
  public abstract AdSpec getNativeSpec(String location);
}
