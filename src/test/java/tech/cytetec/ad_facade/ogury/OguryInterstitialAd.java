package tech.cytetec.ad_facade.ogury;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import tech.cytetec.ad_facade.InterstitialAd;
import tech.cytetec.ad_facade.spec.AdSpec;

/**
 * A test network that AdBuilder finds by its naming convention. It answers only when the test
 * calls onLoaded, onFailed or onDismissed, and counts its shows.
 */
public class OguryInterstitialAd extends InterstitialAd {
    /**
     * Shared by all tests and never cleared here; AdBombTest.setUp clears it.
     */
    public static final List<OguryInterstitialAd> made = new ArrayList<>();

    /**
     * Incremented on each doShow; AdBombTest reads it to check show order.
     */
    public int shows;

    public OguryInterstitialAd(Activity activity, AdSpec spec) {
        super(activity, spec);
        made.add(this);
    }

    @Override
    protected void doLoad() {
    }

    /** onLoaded, for tests outside the facade's package. */
    public void answerLoaded() {
        onLoaded();
    }

    @Override
    protected void doShow() {
        shows++;
    }
}
