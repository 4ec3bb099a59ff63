/*
 * Receives the broadcast from the alarm ReminderScheduler sets and posts a reminder notification
 * whose ticker, title and content are read back from the scheduler's stored preferences. When the
 * scheduler has been disabled since the alarm was set, it clears the stored config and cancels the
 * alarm instead of posting. Tapping the notification relaunches the app's launcher activity in a
 * fresh task.
 */
package tech.cytetec.open_me;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ReminderScheduler scheduler = ReminderScheduler.getInstance(context);

        if (!scheduler.isEnabled()) {
            // apply(null) removes the stored texts, and its scheduleAlarm call cancels the alarm
            // without rearming it, so this broadcast stops recurring.
            scheduler.apply(null);
            return;
        }

        // Derived from the package name, so the channel id stays the same across broadcasts and
        // app runs.
        String channelId = "channel_" + context.getPackageName().hashCode();
        String channelName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String channelDescription = "News about " + channelName;

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so each
        // notification gets a fresh one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(channelDescription);
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(scheduler.getTitle())
                .setContentText(scheduler.getContent())
                .setSmallIcon(Resources.Drawables.ic_stat_visibility)
                .setLargeIcon(drawableToBitmap(ContextCompat.getDrawable(context, context.getApplicationInfo().icon)))
                .setAutoCancel(true)
                .setTicker(scheduler.getTicker())
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .build();

        // A fixed id makes each reminder replace the previous one instead of stacking.
        manager.notify(777, notification);
    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it renders the drawable into a
     * new ARGB_8888 bitmap at its intrinsic size; for example, a 48×48 vector icon becomes a 48×48
     * bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // Drawables without an intrinsic size report zero or less, for example a plain color. A
        // 1×1 bitmap keeps createBitmap from throwing on a zero size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
