/*
 * Names the supported ad networks; toString returns the display name given to each constant.
 */
package tech.cytetec.ad_facade.spec;

public enum AdNetwork {

    ADMOB("Admob"),
    FACEBOOK("Facebook"),
    APPLOVIN("AppLovin"),
    OGURY("Ogury"),
    FLURRY("Flurry"),
    AMAZON("Amazon"),
    INMOBI("InMobi"),
    MOPUB("MoPub"),
    IRONSOURCE("IronSource"),
    CUSTOM("Custom"),
    DUMMY("Dummy"),
    UNITY("Unity");

    private String preferredName;

    AdNetwork(String preferredName) {
        this.preferredName = preferredName;
    }

    @Override
    public String toString() {
        // So APPLOVIN prints as "AppLovin", while name() stays "APPLOVIN".
        return preferredName;
    }
}
