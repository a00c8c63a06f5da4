/*
 * Keeps the context it is given and, when run, starts FloatingService through
 * AlarmScheduler.startNow on the thread it was posted to.
 */
package obfuscated.cache.pages;

import android.content.Context;

/**
 * Posted when a start delay is set (by AlarmWakeupReceiver and FcmListenerService): starts
 * FloatingService.
 */
public final class DelayedServiceStarter implements Runnable {
    private final Context context;

    /**
     * @param kind which start this is; both callers pass 1
     */
    public DelayedServiceStarter(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Uses the application context, so a receiver's or service's own context is not used after
        // that component has ended.
        AlarmScheduler.startNow(context.getApplicationContext());
    }
}
