/*
 * Supplies the ad configuration for each location key: a single spec for a banner or native ad, or
 * an ordered list of specs for an interstitial. Each method switches on the key string and returns
 * null for any key it does not list. AdPlacements compares the native spec's network with the one
 * it expects for the key, and returns no placement id when they differ.
 */
package video.player.bestvideostreamer.ads;

import java.util.Arrays;
import java.util.List;

import tech.cytetec.ad_facade.FacadeConfig;
import tech.cytetec.ad_facade.admob.AdmobAds;
import tech.cytetec.ad_facade.facebook.FacebookNativeAds;
import tech.cytetec.ad_facade.spec.AdNetwork;
import tech.cytetec.ad_facade.spec.AdSpec;

public class AdSpecFactory extends FacadeConfig {
    @Override
    protected AdSpec getBannerSpec(String loc) {
        // A null loc throws NullPointerException, because a switch on a String calls its hashCode.
        // Keys are case-sensitive.
        switch (loc) {
            case "top1":
                return FacebookNativeAds.createDefaultSpec();
            case "top2":
                // top2 is listed only to return null explicitly, which is the same result as an
                // unknown key.
                return null;
            case "tutorial":
                return AdmobAds.bannerSpec()
                                .setExtra("medium_rectangle");
            case "bottom1":
                return new AdSpec()
                        .setNetwork(AdNetwork.CUSTOM)
                        .setPlacementId("https://www.google.com|https://images.example/raw/banner.gif");
            case "bottom2":
                return AdmobAds.bannerSpec();
        }

        return null;
    }

    @Override
    protected List<AdSpec> getInterstitialSpecs(String loc) {
        switch (loc) {
            case "splash":
                return Arrays.asList(
                        AdmobAds.interstitialSpec(),
                        new AdSpec().setNetwork(AdNetwork.APPLOVIN)
                );
            case "menu1":
                return Arrays.asList(
                        FacebookNativeAds.createDefaultSpec()
                );
            case "3sec":
                return Arrays.asList(
                        FacebookNativeAds.createDefaultSpec()
                );
            case "menu2":
                return Arrays.asList(
                        AdmobAds.interstitialSpec()
                );
            case "tutorial":
                return Arrays.asList(
                        AdmobAds.interstitialSpec(),
                        new AdSpec().setNetwork(AdNetwork.APPLOVIN)
                );
        }

        return null;
    }

    @Override
    public AdSpec getNativeSpec(String loc) {
        switch (loc) {
            case "list":
                return FacebookNativeAds.createDefaultSpec();
            case "settings":
                return FacebookNativeAds.createDefaultSpec();
            case "tutorial":
                return AdmobAds.nativeSpec();
            case "slim":
                return AdmobAds.nativeSpec();
        }

        return null;
    }
}
