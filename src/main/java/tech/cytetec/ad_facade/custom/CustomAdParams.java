/*
 * Splits a custom ad's placement id into its link and its image URL at the first '|'.
 */
package tech.cytetec.ad_facade.custom;

/**
 * The placement id of a custom ad packs its link and its image URL, joined by '|'.
 */
class CustomAdParams {

    /**
     * Gives the link and the image URL, in that order.
     */
    static String[] split(String placementId) {
        // Limit 2 splits at the first '|' only: "a|b|c" gives ["a", "b|c"], and an id with no '|'
        // gives a one-element array.
        return placementId.split("\\|", 2);
    }
}
