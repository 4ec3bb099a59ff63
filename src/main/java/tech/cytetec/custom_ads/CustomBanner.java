/*
 * Shows a banner ad as an image view. load downloads the image through DownloadTask, and a
 * successful download reports onLoaded, displays the file with Glide and makes taps open the link.
 * The fluent setters must run before load, since load reads the URL at call time. cancel only
 * stops work that has not yet passed one of the cancelled checks.
 */
package tech.cytetec.custom_ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import tech.cytetec.common.DownloadTask;
import tech.cytetec.common.OakUtils;

public class CustomBanner extends AppCompatImageView {

    private String imageUrl = null;
    private String link = null;
    private CustomAdListener listener = null;

    /**
     * Checked both before the download starts and when it finishes, so a cancel during the
     * download suppresses onLoaded, the click handler and the image.
     */
    private boolean cancelled = false;

    public CustomBanner(Context context) {
        super(context);
        // Fills the parent's width and lets the height follow the image.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public CustomBanner setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public CustomBanner setLink(String link) {
        this.link = link;
        return this;
    }

    public CustomBanner setListener(CustomAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void cancel() {
        Log.i("Abr/CustomBanner", "cancelled");
        this.cancelled = true;
    }

    public void load() {
        if (cancelled) {
            return;
        }

        DownloadTask.start(this.getContext(), this.downloadCallback, this.imageUrl);
    }

    private DownloadTask.DownloadListener downloadCallback = new DownloadTask.DownloadListener() {
        @Override
        public void onSuccess(String fileName) {
            if (cancelled) {
                return;
            }
            Log.i("Abr/CustomBanner", "download succeeded: " + fileName);
            if (listener != null) {
                listener.onLoaded();
            }
            // The click handler is installed only after a download succeeds, so an unloaded banner
            // does nothing on tap; link is read when the tap happens, not when load ran.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OakUtils.openInChrome(getContext(), link);
                }
            });
            // fileName is resolved against getFilesDir(), so the name DownloadTask reports is
            // treated as relative to the app's private files directory.
            Glide.with(getContext()).load(new File(getContext().getFilesDir(), fileName)).into(CustomBanner.this);
        }

        @Override
        public void onFailure() {
            Log.w("Abr/CustomBanner", "could not download image.");
            if (listener != null) {
                listener.onFailed();
            }
        }
    };
}
