/*
 * Owns the FloatingPlayer, keeps one notification under id 111, and decides whether to keep
 * running. onStartCommand picks its work from the intent's extras. check_always_on reads the
 * stored setting through AlwaysOnCheckTask, which calls back enableAlwaysOn or disableAlwaysOn.
 * always_on sets the mode directly, dummy only keeps the service started, and anything else
 * re-shows the player. Bound clients reach the instance through LocalBinder. Closing the floating
 * player stops the service unless always-on is set.
 */
package video.player.bestvideostreamer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.ui.AutoPlayer;
import video.player.bestvideostreamer.ui.SplashActivity;
import video.player.bestvideostreamer.util.Utils;

public class PlayerService extends Service {

  public class LocalBinder extends Binder {
    public PlayerService getService() {

      // Return this instance so clients can call public methods
      return PlayerService.this;
    }
  }

  public static void startCheckAlwaysOn(Context context) {
    final Intent intent = new Intent(context, PlayerService.class);
    intent.putExtra("check_always_on", true);
    // startForegroundService obliges the service to call startForeground promptly, which the check
    // branch does before the stored setting is read.
    ContextCompat.startForegroundService(context, intent);
  }

  public static void startAlwaysOn(Context context) {
    final Intent intent = new Intent(context, PlayerService.class);
    intent.putExtra("always_on", true);
    context.startService(intent);
  }

  public static void stopAlwaysOn(Context context) {
    final Intent intent = new Intent(context, PlayerService.class);
    intent.putExtra("always_on", false);
    context.startService(intent);
  }

  private boolean alwaysOn = false;

  @Override
  public void onCreate() {
    super.onCreate();

    floatingPlayer = new FloatingPlayer(getApplicationContext(), this::onFloatingPlayerClosed);
    binder = new LocalBinder();

    Intent intent = new Intent(this, SplashActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pi = PendingIntent.getActivity(this, 0,
        intent, 0);

    notificationBuilder = new NotificationCompat.Builder(this, "music.streamer")
        .setSmallIcon(R.drawable.ic_stat_music_video)
        .setContentTitle(getString(R.string.app_name))
        .setContentText("Music Streamer is running...")
        .setSound(null)
        .setContentIntent(pi);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      this.notificationChannel = new NotificationChannel("music.streamer", "Music Streamer",
          NotificationManager.IMPORTANCE_DEFAULT);
      notificationChannel.setDescription("Music Streamer");
      notificationChannel.setSound(null, null);
      getNotificationManager().createNotificationChannel(notificationChannel);
    } else {
      notificationBuilder.setPriority(3);
    }
  }

  private void onFloatingPlayerClosed() {
    stopIfIdle();
  }

  private NotificationManager getNotificationManager() {
    return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
  }

  /**
   * The first call promotes the service with startForeground; later calls only refresh the shown
   * notification.
   */
  private void showNotification() {
    if (foreground) {
      getNotificationManager().notify(111, notificationBuilder.build());
    } else {
      startForeground(111, notificationBuilder.build());
      foreground = true;
    }
  }

  private void removeNotification() {
    stopForeground(true);
    getNotificationManager().cancelAll();
    foreground = false;
  }

  /**
   * Keeps the check request's start id as the always-on one.
   */
  void enableAlwaysOn() {
    alwaysOn = true;
    alwaysOnStartId = lastStartId;
    lastStartId = 0;
  }

  void disableAlwaysOn() {
    this.alwaysOn = false;
    if (!floatingPlayer.isShowing()) {
      removeNotification();
      // stopSelf(int) stops only if lastStartId is still the newest start id, so a later start
      // request keeps the service running.
      stopSelf(lastStartId);
    }
    lastStartId = 0;
  }

  /**
   * lastStartId holds the pending check request's id until its result arrives. alwaysOnStartId
   * records the start that switched always-on on.
   */
  private int lastStartId;
  private int alwaysOnStartId;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent.hasExtra("check_always_on")) {
      // Stay in the foreground until the stored setting has been read.
      this.lastStartId = startId;
      showNotification();
      new AlwaysOnCheckTask(this).execute();
      // Redelivery means a killed service restarts with this same intent and repeats the check.
      return START_REDELIVER_INTENT;
    } else if (intent.hasExtra("always_on")) {
      this.alwaysOn = intent.getBooleanExtra("always_on", false);
      if (alwaysOn) {
        alwaysOnStartId = startId;
        showNotification();
        return START_REDELIVER_INTENT;
      } else {
        if (!floatingPlayer.isShowing()) {
          removeNotification();
          // This request is the latest start, so its own id stops the service.
          stopSelf(startId);
        }
        return START_NOT_STICKY;
      }
    } else if (intent.hasExtra("dummy")) {
      // Sent by play() only to keep the service started.
      return START_NOT_STICKY;
    } else {
      // Reached for an intent with none of the known extras. Without overlay permission nothing is
      // shown; otherwise play(null) lets FloatingPlayer create its own AutoPlayer.
      if (!Utils.canDrawOverlays(this)) {
        return START_NOT_STICKY;
      }

      // Re-show the floating player
      play(null);
      showNotification();
    }
    return START_REDELIVER_INTENT;
  }

  public void play(AutoPlayer playerView) {
    // Starting itself keeps the service alive as a started service after bound clients unbind; the
    // dummy extra makes onStartCommand do nothing else.
    final Intent intent = new Intent(this, PlayerService.class);
    intent.putExtra("dummy", true);
    startService(intent);

    showNotification();
    floatingPlayer.show(playerView);
  }

  public void hideFloatingPlayer() {
    floatingPlayer.hide();
  }

  private void stopIfIdle() {
    if (!alwaysOn) {
      removeNotification();
      // Plain stopSelf() ignores start ids and stops at once.
      stopSelf();
    }
  }

  private FloatingPlayer floatingPlayer;
  private LocalBinder binder;
  private NotificationCompat.Builder notificationBuilder;
  private boolean foreground = false;
  private NotificationChannel notificationChannel = null;

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (floatingPlayer != null) {
      // Removes the overlay windows when the service goes away.
      floatingPlayer.hide();
      floatingPlayer = null;
    }
  }

  /**
   * Returns null once the service has been destroyed.
   */
  public AutoPlayer getPlayerView() {
    if (floatingPlayer != null) {
      return floatingPlayer.getPlayerView();
    }
    return null;
  }
}
