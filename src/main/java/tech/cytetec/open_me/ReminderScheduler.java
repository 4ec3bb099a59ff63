/*
 * Schedules a recurring reminder from Remote Config values. scheduleFromRemoteConfig validates
 * those values into a ReminderConfig, or null to disable. apply writes the config to private
 * preferences and then rearms an AlarmManager alarm that broadcasts to NotificationPublisher. The
 * preferences are the shared state: scheduleAlarm and the publisher read the enabled flag, period,
 * next run and texts back from them, so saving must come before scheduling.
 */
package tech.cytetec.open_me;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tech.cytetec.common.OakUtils;

public class ReminderScheduler {

    private static ReminderScheduler instance;

    private Context context;

    private ReminderScheduler(Context context) {
        this.context = context;
    }

    public static ReminderScheduler getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold an Activity.
            instance = new ReminderScheduler(context.getApplicationContext());
        }

        return instance;
    }

    public void scheduleFromRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        ReminderConfig config;

        if (remoteConfig.getKeysByPrefix("open_me").contains("open_me_enabled") && !remoteConfig.getBoolean("open_me_enabled")) {
            config = null;
        } else {
            String ticker = remoteConfig.getString("open_me_ticker");
            String title = remoteConfig.getString("open_me_title");
            String content = remoteConfig.getString("open_me_content");
            long days = remoteConfig.getLong("open_me_days");

            // Any missing text or a period under one day disables the reminder instead of
            // scheduling a partial one.
            if (ticker == null || ticker.isEmpty() || title == null || title.isEmpty() || content == null || content.isEmpty() || days < 1) {
                config = null;
            } else {
                config = new ReminderConfig()
                        .setTicker(ticker)
                        .setTitle(title)
                        .setContent(OakUtils.decodeEmoticons(content))
                        .setPeriod((int) days);
            }
        }

        apply(config);
    }

    void apply(ReminderConfig config) {
        // Order matters: scheduleAlarm reads enabled, period and next_run from the preferences
        // that saveConfig has just committed.
        saveConfig(config);
        scheduleAlarm();
    }

    public void scheduleAlarm() {
        PendingIntent pendingIntent = buildPendingIntent();
        AlarmManager manager = getAlarmManager(this.context);
        // Cancels any alarm armed with the same pending intent first, so rescheduling never leaves
        // two alarms and a disabled config leaves none.
        manager.cancel(pendingIntent);

        if (isEnabled()) {
            // 24L keeps the product in long arithmetic; a 30-day period gives 2,592,000,000 ms,
            // which is past Integer.MAX_VALUE. A next_run one period ahead puts the first trigger
            // one period from now, and a past next_run gives a trigger that is already due.
            long intervalMillis = getPeriod() * 24L * 60 * 60 * 1000;
            // The stored next run is wall-clock time; convert it to the elapsed-realtime clock.
            manager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + (getNextRun() - System.currentTimeMillis()), intervalMillis, pendingIntent);
        }
    }

    private void saveConfig(ReminderConfig config) {
        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putBoolean("enabled", config != null);

        if (config == null) {
            editor.remove("next_run");
            editor.remove("period");
            editor.remove("ticker");
            editor.remove("title");
            editor.remove("content");
        } else {
            long intervalMillis = config.getPeriod() * 24L * 60 * 60 * 1000;
            // Every save pushes the first reminder a full period ahead. For example, a 7-day
            // period saved now first fires about seven days later, and a repeated call restarts
            // that wait.
            editor.putLong("next_run", System.currentTimeMillis() + intervalMillis);
            editor.putInt("period", config.getPeriod());
            editor.putString("ticker", config.getTicker());
            editor.putString("title", config.getTitle());
            editor.putString("content", config.getContent());
        }

        // commit writes synchronously, so the scheduleAlarm call that follows in apply already
        // sees the new values.
        editor.commit();
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private SharedPreferences getPrefs() {
        // For example, the package com.example.app gives the file com_example_app_open_me.
        String name = this.context.getPackageName().replace('.', '_') + "_open_me";
        return this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return getPrefs().getBoolean("enabled", false);
    }

    public String getTicker() {
        return getPrefs().getString("ticker", null);
    }

    public String getTitle() {
        return getPrefs().getString("title", null);
    }

    public String getContent() {
        return getPrefs().getString("content", null);
    }

    private int getPeriod() {
        // Seven days is used when no period has been saved.
        return getPrefs().getInt("period", 7);
    }

    private long getNextRun() {
        // With no stored value, the next run is one period from now.
        return getPrefs().getLong("next_run", System.currentTimeMillis() + (getPeriod() * 24L * 60 * 60 * 1000));
    }

    private PendingIntent buildPendingIntent() {
        // The package-hash request code and the same explicit intent make every call match the
        // same pending intent, which is what lets cancel find the earlier alarm.
        return PendingIntent.getBroadcast(this.context, this.context.getPackageName().hashCode(), new Intent(this.context, NotificationPublisher.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
