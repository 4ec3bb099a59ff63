/*
 * Checks under Robolectric that DialogAd.create builds an ad only when the remote configuration
 * holds a title, content and target URL and its switch is not off. It also checks that show
 * displays one MaterialDialog whose positive button opens the target and whose negative button
 * runs the decline callback. Each case sets the remote values through remoteConfig before calling
 * create.
 */
package tech.cytetec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.cytetec.ad_facade.FacadeConfigTest.remoteConfig;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import video.player.bestvideostreamer.R;

@RunWith(RobolectricTestRunner.class)
public class DialogAdTest {
    /**
     * Key-value pairs, with keys at even indexes: the three values every shown dialog needs, with
     * the texts the assertions compare against.
     */
    private static final String[] AD = {"dialog_ad_title", "Big offer",
            "dialog_ad_content", "Try it", "dialog_ad_target_url", "https://offer.test/"};

    /**
     * Appends more pairs after AD, so with("x", "y") gives eight entries; the tests rely on a
     * later pair overriding an earlier one with the same key, as with(AD[i], "") blanks one
     * required value.
     */
    private static String[] with(String... more) {
        String[] config = Arrays.copyOf(AD, AD.length + more.length);
        System.arraycopy(more, 0, config, AD.length, more.length);
        return config;
    }

    private static String text(MaterialDialog dialog, DialogAction action) {
        return dialog.getActionButton(action).getText().toString();
    }

    @Test
    public void createNeedsTitleContentAndTargetUrlAndTheSwitchOn() {
        Context context = RuntimeEnvironment.getApplication();
        // Steps by two so i lands on each key; blanking any one of the three values must make
        // create return null.
        for (int i = 0; i < AD.length; i += 2) {
            remoteConfig(with(AD[i], ""));
            assertNull(DialogAd.create(context));
        }
        remoteConfig(with("dialog_ad_enabled", "false"));
        assertNull(DialogAd.create(context));
    }

    @Test
    public void showShowsTheDialogOnceAndItsButtonsAct() {
        // setup() takes the activity through create, start and resume so a dialog can be shown on
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        remoteConfig(AD);
        DialogAd ad = DialogAd.create(activity);
        assertTrue(ad.show());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A second show on the same ad returns false and opens nothing new, which the latest
        // dialog staying the same object confirms.
        assertFalse(ad.show());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("Big offer", dialog.getTitleView().getText().toString());
        assertEquals("Try it", dialog.getContentView().getText().toString());
        // With no dialog_ad_positive or dialog_ad_negative values, the buttons fall back to the
        // app's string resources.
        assertEquals(activity.getString(R.string.dialog_ad_default_positive), text(dialog, DialogAction.POSITIVE));
        assertEquals(activity.getString(R.string.dialog_ad_default_negative), text(dialog, DialogAction.NEGATIVE));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("https://offer.test/", shadowOf(activity).getNextStartedActivity().getDataString());

        remoteConfig(with("dialog_ad_positive", "Go", "dialog_ad_negative", "Later"));
        boolean[] declined = new boolean[1];
        // The negative action is set before show; the one-element array lets the lambda record the
        // click.
        DialogAd.create(activity).setNegativeAction(() -> declined[0] = true).show();
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Go", text(second, DialogAction.POSITIVE));
        assertEquals("Later", text(second, DialogAction.NEGATIVE));
        second.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(declined[0]);
        // getNextStartedActivity already took the earlier intent off the queue, so null here means
        // declining started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
