/*
 * Exercises ReminderScheduler and NotificationPublisher together. Scheduling from remote config
 * stores the ticker, title and content and keeps one repeating wakeup alarm, while any missing or
 * disabling value clears both. The publisher posts the stored reminder when called as the alarm
 * would call it, unless the stored switch has been turned off since. setUp resets the scheduler
 * singleton before each test, and each case sets remote values before calling
 * scheduleFromRemoteConfig.
 */
package tech.cytetec.open_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.cytetec.ad_facade.FacadeConfigTest.remoteConfig;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import video.player.bestvideostreamer.R;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Required pairs; the content holds an :emoticon: marker whose hex code point scheduling turns
     * into that character.
     */
    private static final String[] VALID = {"open_me_ticker", "Ticker", "open_me_title", "Title",
            "open_me_content", "Hi :emoticon:1F600:!", "open_me_days", "3"};

    private Application app;
    private ReminderScheduler scheduler;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The singleton would keep an earlier test's application.
        Field instance = ReminderScheduler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // After the reset, getInstance creates a new scheduler bound to this test's application.
        scheduler = ReminderScheduler.getInstance(app);
    }

    /**
     * The alarms the shadow AlarmManager holds for this application, so a test can count what
     * scheduling left behind.
     */
    private List<ScheduledAlarm> alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /**
     * Copy of VALID with one more pair; a key already in VALID then appears twice, and the tests
     * expect the appended value to take effect.
     */
    private static String[] with(String key, String value) {
        String[] config = Arrays.copyOf(VALID, VALID.length + 2);
        config[VALID.length] = key;
        config[VALID.length + 1] = value;
        return config;
    }

    @Test
    public void scheduleStoresTheTextsAndOneRepeatingAlarmOrClearsThem() {
        remoteConfig(VALID);
        scheduler.scheduleFromRemoteConfig();
        // Scheduling twice must still leave a single alarm, so repeated calls replace the alarm
        // rather than add one.
        scheduler.scheduleFromRemoteConfig();
        assertEquals("Ticker", scheduler.getTicker());
        assertEquals("Title", scheduler.getTitle());
        // The expected surrogate pair is the UTF-16 form of code point 1F600 taken from the
        // marker.
        assertEquals("Hi \uD83D\uDE00!", scheduler.getContent());
        assertEquals(1, alarms().size());
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms().get(0).getType());
        // Three days in milliseconds, from open_me_days = 3: 3 × 86,400,000 = 259,200,000.
        assertEquals(3 * 24 * 60 * 60 * 1000L, alarms().get(0).getIntervalMs());
        // A marker beyond the Unicode range stays as text.
        remoteConfig(with("open_me_content", "a:emoticon:110000:b"));
        scheduler.scheduleFromRemoteConfig();
        assertEquals("a:emoticon:110000:b", scheduler.getContent());

        // Each case turns the reminder off differently: zero days, an empty title, or the explicit
        // enabled flag set to false.
        for (String[] off : new String[][] {with("open_me_days", "0"), with("open_me_title", ""),
                with("open_me_enabled", "false")}) {
            // Scheduling VALID first guarantees an alarm and texts exist, so the assertions show
            // them being cleared rather than never set.
            remoteConfig(VALID);
            scheduler.scheduleFromRemoteConfig();
            remoteConfig(off);
            scheduler.scheduleFromRemoteConfig();
            assertFalse(scheduler.isEnabled());
            assertNull(scheduler.getContent());
            assertTrue(alarms().isEmpty());
        }
    }

    @Test
    public void alarmPostsTheReminderUnlessSwitchedOffSince() {
        remoteConfig(VALID);
        scheduler.scheduleFromRemoteConfig();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Calls the receiver directly, as the alarm would, with an intent naming the publisher.
        new NotificationPublisher().onReceive(app, new Intent(app, NotificationPublisher.class));

        // The reminder is posted under id 777; the lookup after switching off relies on the same
        // id.
        Notification notification = shadowOf(manager).getNotification(777);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hi \uD83D\uDE00!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Ticker", notification.tickerText.toString());
        assertEquals(R.drawable.ic_stat_visibility, notification.getSmallIcon().getResId());
        // The channel is named after the app's label, as the system's notification settings show it.
        NotificationChannel channel = manager.getNotificationChannel(notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), channel.getName().toString());
        assertEquals("News about " + app.getString(R.string.app_name), channel.getDescription());
        // Tapping the notification opens the app's launcher activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());

        // Clears the first post so the later lookup under 777 can only see a new one.
        manager.cancelAll();
        // Writes the scheduler's preference file directly: its name is the package name with dots
        // turned into underscores plus _open_me. commit makes the enabled flag false before the
        // receiver runs.
        app.getSharedPreferences(app.getPackageName().replace('.', '_') + "_open_me", 0)
                .edit().putBoolean("enabled", false).commit();
        new NotificationPublisher().onReceive(app, new Intent(app, NotificationPublisher.class));
        // With the flag off, the publisher posts nothing and also clears the stored texts and
        // cancels the alarm.
        assertNull(shadowOf(manager).getNotification(777));
        assertNull(scheduler.getTitle());
        assertTrue(alarms().isEmpty());
    }
}
