/*
 * Shows a full-screen image ad in two phases. load downloads the image and records its file name;
 * show then starts the nested Activity with that name and the link as intent extras. The Activity
 * reports back to the ad only through the static dismissListener, which show sets just before
 * launch and dismiss runs once when the screen closes. Listener callbacks report load success or
 * failure and, through that field, the dismissal.
 */
package tech.cytetec.custom_ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import tech.cytetec.common.DownloadTask;
import tech.cytetec.common.OakUtils;

public class Interstitial {

    private String imageUrl = null;
    /**
     * Set by a successful download, and a non-null value is what isLoaded tests; show never clears
     * it, so one download can be shown more than once.
     */
    private String imageFileName = null;
    private String link = null;
    private CustomAdListener listener = null;

    /**
     * Used for the download and to start the Activity; a context that is not an Activity works
     * because launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;

    public Interstitial(Context context) {
        this.context = context;
    }

    public Interstitial setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Interstitial setLink(String link) {
        this.link = link;
        return this;
    }

    public Interstitial setListener(CustomAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void load() {
        DownloadTask.start(this.context, this.downloadCallback, this.imageUrl);
    }

    public boolean isLoaded() {
        return imageFileName != null;
    }

    /**
     * Returns false with no callback when nothing is loaded. Returns true once the start request
     * is made, before the Activity appears.
     */
    public boolean show() {
        if (isLoaded()) {
            try {
                // The field is static and shared by every Interstitial, so showing a second ad
                // replaces the first one's pending dismissal callback.
                Interstitial.Activity.dismissListener = new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDismissed();
                        }
                    }
                };
                Activity.launch(context, imageFileName, link);
                return true;
            } catch (Exception e) {
                Log.w("Abr/CustomInterstitial", "could not launch ad activity.", e);
                // Cleared so that a later dismissal cannot run this ad's callback when its screen
                // never opened.
                Interstitial.Activity.dismissListener = null;
                if (listener != null) {
                    listener.onFailed();
                }
                return false;
            }
        }

        return false;
    }

    private DownloadTask.DownloadListener downloadCallback = new DownloadTask.DownloadListener() {
        @Override
        public void onSuccess(String fileName) {
            Log.i("Abr/CustomInterstitial", "download succeeded: " + fileName);
            imageFileName = fileName;
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onFailure() {
            Log.w("Abr/CustomInterstitial", "could not download image.");
            if (listener != null) {
                listener.onFailed();
            }
        }
    };

    public static class Activity extends AppCompatActivity {

        /**
         * Written by show and consumed by dismiss; null means no dismissal callback is waiting.
         */
        public static Runnable dismissListener;

        private static void launch(Context context, String image, String link) {
            // onCreate rejects a null link, so it fails here instead, where show reports it.
            if (link == null) {
                throw new IllegalArgumentException("link is null.");
            }
            Intent intent = new Intent(context, Activity.class);
            intent.putExtra("custom_ads.extra.image", image);
            intent.putExtra("custom_ads.extra.link", link);
            // Required when starting an Activity from a context that is not an Activity, such as
            // the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(Resources.Layouts.activity_interstitial);

            final String image = getIntent().getStringExtra("custom_ads.extra.image");
            final String link = getIntent().getStringExtra("custom_ads.extra.link");
            // Both extras are required. launch already rejects a null link, and show passes a
            // non-null file name because it checks isLoaded first.
            if (image == null || link == null) {
                throw new IllegalArgumentException("either image or link is null.");
            }

            RelativeLayout rlRoot = findViewById(Resources.Ids.rl_root);
            // loadDrawable returns null when the file cannot be read or decoded, which leaves the
            // root without a background instead of failing.
            rlRoot.setBackground(FileDrawables.loadDrawable("Abr/CustomInterstitial", this, image));
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OakUtils.openInChrome(Activity.this, link);
                }
            });

            FrameLayout flClose = findViewById(Resources.Ids.fl_close);
            flClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        @Override
        public void onBackPressed() {
            // Back also goes through dismiss, so the listener hears about the close by either
            // route.
            dismiss();
        }

        // Notifies the listener once, then closes the ad.
        private void dismiss() {
            if (Activity.dismissListener != null) {
                Activity.dismissListener.run();
                Activity.dismissListener = null;
            }
            finish();
        }
    }
}
