/*
 * Every method rebuilds the same PendingIntent: request code 0 and an explicit broadcast to
 * AlarmWakeupReceiver. That is why schedule, cancel and isScheduled all refer to one alarm.
 * schedule sets a single shot one INTERVAL from now, and startNow skips the alarm entirely.
 */
package obfuscated.cache.pages;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pritedex.cardreader.AlarmWakeupReceiver;
import com.pritedex.cardreader.FloatingService;

/**
 * The wake-up alarm that starts FloatingService: one alarm at a time, which AlarmWakeupReceiver sets
 * again each time it fires.
 */
public final class AlarmScheduler {
    public static final long INTERVAL = AlarmManager.INTERVAL_HOUR;

    private AlarmScheduler() {
    }

    private static PendingIntent pendingIntent(Context context, int flags) {
        Intent intent = new Intent(context, AlarmWakeupReceiver.class);
        // FLAG_IMMUTABLE is added to every flag set. The request code and the intent must stay the
        // same here, or the lookups in cancel and isScheduled stop matching.
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device, and the alarm fires even when the device is idle, though
        // the system may delay it. Setting it again replaces the earlier alarm for the same
        // PendingIntent.
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL,
                pendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static void cancel(Context context) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling with
        // nothing scheduled does nothing.
        PendingIntent pendingIntent = pendingIntent(context, PendingIntent.FLAG_NO_CREATE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // Cancelling the PendingIntent itself is what makes isScheduled return false
            // afterwards; cancelling the alarm alone would leave it in place.
            pendingIntent.cancel();
        }
    }

    public static boolean isScheduled(Context context) {
        return pendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void startNow(Context context) {
        context.startService(new Intent(context, FloatingService.class));
    }
}
