/*
 * Holds one ad's settings with setters that return this for chaining, and decides per call whether
 * to sample.
 */
package tech.cytetec.ad_facade.spec;

import java.util.Locale;
import java.util.Random;

public class AdSpec {

    /**
     * One generator shared by all specs, seeded from the clock when the class loads.
     */
    private static final Random random = new Random(System.currentTimeMillis());

    protected String placementId;
    protected AdNetwork network = null;
    private long samplePercent = 100;
    private String extra = null;

    public AdSpec setNetwork(AdNetwork network) {
        this.network = network;
        return this;
    }

    public AdSpec setNetworkByName(String network) {
        if (network == null || network.isEmpty()) {
            throw new IllegalArgumentException("missing adNetwork!");
        } else {
            try {
                // Matching is on constant names after trimming and upper-casing, e.g. " AppLovin "
                // becomes APPLOVIN. A blank string passes the empty check but fails here as
                // invalid.
                this.network = AdNetwork.valueOf(network.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("invalid adNetwork: " + network);
            }
        }

        return this;
    }

    public AdSpec setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdSpec setSamplePercent(long samplePercent) {
        this.samplePercent = samplePercent;
        return this;
    }

    public AdSpec setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public long getSamplePercent() {
        return samplePercent;
    }

    public AdNetwork getNetwork() {
        return network;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getExtra() {
        return extra;
    }

    // true for about samplePercent out of every 100 calls
    public boolean shouldSample() {
        // nextInt(100) gives 0 to 99, so 100 or more always samples, 0 or less never does, and 30
        // samples about 30% of calls.
        return random.nextInt(100) < samplePercent;
    }
}
