package obfuscated.cache.pages;

import android.content.Context;

/**
 * Posted by FcmListenerService when a start delay is set: starts FloatingService.
 */
public final class DelayedServiceStarter implements Runnable {
    private final Context context;

    /**
     * @param kind which start this is; the only caller passes 1
     */
    public DelayedServiceStarter(int kind, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AlarmScheduler.startNow(context.getApplicationContext());
    }
}
