/*
 * Represents a one-shot dialog ad whose texts come from Firebase Remote Config or from a fixed
 * sample. create returns null when the ad is switched off or incomplete, so callers must check for
 * null. show hands the ad once to a Callback, by default DialogAdDisplayer, which reads the
 * getters and routes button presses to onPositive and onNegative. The text setters are private, so
 * only the factory methods fill them.
 */
package tech.cytetec.dialog;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tech.cytetec.common.OakUtils;

public class DialogAd {

    private String title;
    private String content;
    private String targetUrl;
    private String positiveText;
    private String negativeText;
    private Runnable positiveAction;
    private Runnable negativeAction;

    private final Context context;
    /**
     * Set on the first show and never reset, so each instance is displayed at most once.
     */
    private boolean shown = false;

    private DialogAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    private DialogAd setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    private DialogAd setContent(String content) {
        this.content = content;
        return this;
    }

    public String getPositiveText() {
        // Falls back to a string resource when the remote text is null or empty, for example an
        // unset key, which Remote Config returns as an empty string.
        return positiveText != null && !positiveText.isEmpty() ? positiveText : context.getString(Resources.Strings.dialog_ad_default_positive);
    }

    private DialogAd setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public String getNegativeText() {
        return negativeText != null && !negativeText.isEmpty() ? negativeText : context.getString(Resources.Strings.dialog_ad_default_negative);
    }

    private DialogAd setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    private DialogAd setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public DialogAd setNegativeAction(Runnable negativeAction) {
        this.negativeAction = negativeAction;
        return this;
    }

    public void onPositive() {
        OakUtils.openInChrome(context, this.targetUrl);
        if (this.positiveAction != null) {
            positiveAction.run();
        }
    }

    public void onNegative() {
        if (this.negativeAction != null) {
            negativeAction.run();
        }
    }

    public boolean show() {
        return show(new DialogAdDisplayer(this.context));
    }

    /**
     * Marks the ad as shown before calling onReady, so a second show from inside the callback
     * returns false; onReady runs synchronously on the caller's thread.
     */
    public boolean show(Callback callback) {

        if (!shown) {
            shown = true;
            callback.onReady(this);
            return true;
        }

        return false;
    }

    /**
     * Always goes to Remote Config and can return null.
     */
    public static DialogAd create(Context context) {
        return createWithSample(context, false);
    }

    public static DialogAd createWithSample(Context context, boolean testMode) {

        if (testMode) {
            // The sample values bypass Remote Config, so test mode works without any fetched
            // config.
            return new DialogAd(context)
                    .setTitle("some title")
                    .setContent("some content")
                    .setTargetUrl("https://www.google.com")
                    .setPositiveText("Yes")
                    .setNegativeText("No");
        }

        return fetchFromRemoteConfig(context);
    }

    private static DialogAd fetchFromRemoteConfig(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // The ad is only switched off when the flag exists and is false.
        if (remoteConfig.getKeysByPrefix("dialog_ad").contains("dialog_ad_enabled") && !remoteConfig.getBoolean("dialog_ad_enabled")) {
            return null;
        }

        // Reads the currently activated values; nothing here fetches, so the result depends on an
        // earlier fetch and activate.
        String title = remoteConfig.getString("dialog_ad_title");
        String content = remoteConfig.getString("dialog_ad_content");
        String targetUrl = remoteConfig.getString("dialog_ad_target_url");
        String positiveText = remoteConfig.getString("dialog_ad_positive");
        String negativeText = remoteConfig.getString("dialog_ad_negative");

        // Title, content and target URL are required. The button texts may be empty because the
        // getters supply defaults.
        if (title == null || title.isEmpty() || content == null || content.isEmpty() || targetUrl == null || targetUrl.isEmpty()) {
            return null;
        }

        return new DialogAd(context)
                .setTitle(title)
                .setContent(content)
                .setTargetUrl(targetUrl)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText);
    }

    public interface Callback {
        void onReady(DialogAd ad);
    }
}
