package tech.cytetec.ad_facade;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import tech.cytetec.ad_facade.spec.AdSpec;

/**
 * Fetch ad settings from Firebase Remote Config.
 *
 * <p>An ad location is a string ID specified in code. For example, a banner at the bottom of the
 * main screen may be location "main_bottom". To get ad for a location, you need to create Remote
 * Config values named:
 * {@code {type}_{location}_{field}}
 * Where {type} is {@code banner}, {@code interstitial}, or {@code native}; {field} is {@code type
 * enabled unit_id extra probability}.
 *
 * <p>The values of Remote Config are described as follows:
 * <ul>
 * <li> {@code type} is used to determine the ad implementation.
 * <li> {@code enabled} is a whole switch to this location. If it's false, an empty view will be
 * displayed. It's optional. Ad of this location will be displayed if it is missing.
 * <li> {@code probability} is the percent of cases to show the ad, clamped to 0..100. It's
 * optional.
 * <li> {@code unit_id} is the ad unit ID.
 * <li> {@code extra} is a tag that can be used in ad implementation. For example, pass the ad size
 * to the AdMob implementation.
 * </ul>
 *
 * <p>If {@code type} is not present, no spec is created for the location.
 *
 * <p>For interstitial ads, optionally multiple ads may be configured for one location. Ads are
 * arranged by index: {@code {type}_{location}_{index}_{field}}. Index is a positive number starting
 * from {@code 1}
 */
public class RemoteFacadeConfig extends FacadeConfig {

  RemoteFacadeConfig() {
  }

  @Override
  protected AdSpec getBannerSpec(String location) {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    String keyPrefix = "banner_" + location;
    Set<String> keys = config.getKeysByPrefix(keyPrefix);
    String enabledKey = keyPrefix + "_enabled";
    // getBoolean reads a missing key as false, so presence is checked first. An absent "_enabled"
    // key means enabled.
    if (keys.contains(enabledKey) && !(config.getBoolean(enabledKey))) return null;
    return buildSpec(config, keyPrefix);
  }

  @Override
  protected List<AdSpec> getInterstitialSpecs(String location) {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    String keyPrefix = "interstitial_" + location;
    Set<String> keys = config.getKeysByPrefix(keyPrefix);
    String enabledKey = keyPrefix + "_enabled";
    if (keys.contains(enabledKey) && !(config.getBoolean(enabledKey))) return null;
    List<AdSpec> specs = new LinkedList<>();
    // Indices start at 1 and stop at the first index with no type. If _1 and _3 are set without
    // _2, only _1 is used.
    int i = 1;
    boolean done = false;
    while (!done) {
      AdSpec spec = buildSpec(config, keyPrefix + "_" + i);
      if (spec == null) {
        done = true;
      } else {
        specs.add(spec);
        i++;
      }
    }
    // An empty result is returned as null. createInterstitial turns it back into an empty list.
    return specs.isEmpty() ? null : specs;
  }

  @Override
  public AdSpec getNativeSpec(String location) {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    String keyPrefix = "native_" + location;
    Set<String> keys = config.getKeysByPrefix(keyPrefix);
    String enabledKey = keyPrefix + "_enabled";
    if (keys.contains(enabledKey) && !(config.getBoolean(enabledKey))) return null;
    return buildSpec(config, keyPrefix);
  }

  private static AdSpec buildSpec(FirebaseRemoteConfig config, String keyPrefix) {
    String type = config.getString(keyPrefix + "_type");
    // Remote Config returns an empty string for a missing key, so an empty type means the location
    // is not configured.
    if (type == null || type.isEmpty()) return null;
    AdSpec spec =
        new AdSpec().setNetworkByName(type)
            .setPlacementId(config.getString(keyPrefix + "_unit_id"))
            .setExtra(config.getString(keyPrefix + "_extra"));
    String keyProb = keyPrefix + "_probability";
    // Probability is applied only when the key exists; otherwise AdSpec's own default stays.
    // Clamping example: 150 becomes 100, -5 becomes 0.
    if (config.getKeysByPrefix(keyProb).contains(keyProb)) {
      long prob = config.getLong(keyProb);
      prob = Math.max(prob, 0);
      prob = Math.min(prob, 100);
      spec.setSamplePercent(prob);
    }
    return spec;
  }
}
