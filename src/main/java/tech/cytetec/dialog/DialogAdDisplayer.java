/*
 * Implements DialogAd.Callback by passing the ad's header drawable resource, title, content and
 * button texts into a chained call on a_2. Its two MaterialDialog.SingleButtonCallback handlers
 * forward button presses to the ad. The receiver is created fresh by DialogAd.show for each
 * display.
 */
package tech.cytetec.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class DialogAdDisplayer implements DialogAd.Callback {

    private final Context context;

    public DialogAdDisplayer(Context context) {
        this.context = context;
    }

    @Override
    public void onReady(final DialogAd ad) {
        new com.c.a.a.b_2.a_2(context)
                .a(com.c.a.a.a.b_2.HEADER_WITH_TITLE)
                .a(Resources.Drawables.dialog_ad_header)
                .b(Boolean.TRUE)
                .a(Boolean.TRUE, com.c.a.a.a.a_2.NORMAL)
                .a(Boolean.FALSE)
                .a(ad.getTitle())
                .b(ad.getContent())
                .c(Boolean.FALSE)
                .c(ad.getPositiveText())
                .d(ad.getNegativeText())
                .a(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        // The positive press opens the ad's target URL and then runs any positive
                        // action it has.
                        ad.onPositive();
                    }
                })
                .b(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction action) {
                        // The negative press runs only the action set through setNegativeAction;
                        // with none set, nothing happens.
                        ad.onNegative();
                    }
                })
                .b();
    }
}
