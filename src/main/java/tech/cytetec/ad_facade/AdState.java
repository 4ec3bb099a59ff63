/*
 * Lifecycle phases that AdBomb and InterstitialAd both use to gate each transition.
 */
package tech.cytetec.ad_facade;

public enum AdState {
    IDLE,
    LOADING,
    LOADED,
    SHOWING,
    COMPLETED,
    CANCELLED
}
