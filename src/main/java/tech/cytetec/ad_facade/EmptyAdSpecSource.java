/*
 * Configuration that supplies no ads: each placement gets an empty interstitial list, and null
 * banner and native specs.
 */
package tech.cytetec.ad_facade;

import java.util.LinkedList;
import java.util.List;

import tech.cytetec.ad_facade.spec.AdSpec;

public class EmptyAdSpecSource extends FacadeConfig {

    EmptyAdSpecSource() {
    }

    @Override
    protected List<AdSpec> getInterstitialSpecs(String placementId) {
        // A new list per call, so a caller can change it without affecting later calls.
        return new LinkedList<>();
    }

    @Override
    protected AdSpec getBannerSpec(String placementId) {
        return null;
    }

    @Override
    public AdSpec getNativeSpec(String placementId) {
        return null;
    }

}
