package obfuscated.cache.pages;

import android.content.Context;

/**
 * Posted by FcmListenerService when a start delay is set: the same start as DelayedAlarmStarter's.
 */
public final class DelayedServiceStarter extends DelayedAlarmStarter {
    public DelayedServiceStarter(int kind, Context context) {
        super(kind, context);
    }
}
