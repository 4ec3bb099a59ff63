/*
 * Callbacks an ad reports to its owner: loaded, failed or dismissed.
 */
package tech.cytetec.custom_ads;

public interface CustomAdListener {

    void onLoaded();

    void onFailed();

    void onDismissed();
}
