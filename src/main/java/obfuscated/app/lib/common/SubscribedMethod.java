/*
 * An immutable record that EventDispatcher reads: eventType to match events, threadMode to pick
 * the thread and priority to order delivery.
 */
package obfuscated.app.lib.common;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/** One handler method found on a subscriber class, with its event type and annotation values. */
public final class SubscribedMethod {
    /**
     * Must take exactly one parameter that accepts eventType, because EventDispatcher passes the
     * event as that argument.
     */
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public SubscribedMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
