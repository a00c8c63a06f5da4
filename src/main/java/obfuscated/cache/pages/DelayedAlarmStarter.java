package obfuscated.cache.pages;

import android.content.Context;

/**
 * Posted when a start delay is set (by AlarmWakeupReceiver): starts FloatingService.
 */
public class DelayedAlarmStarter implements Runnable {
    private final Context context;

    /**
     * @param kind which start this is; the only caller passes 1
     */
    public DelayedAlarmStarter(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AlarmScheduler.startNow(context.getApplicationContext());
    }
}
