/*
 * Keeps one process-wide dispatcher, created lazily by getDefault, and a list of subscriptions
 * sorted by priority that subscribe fills and post walks. subscribe is synchronized, so concurrent
 * inserts keep the list sorted. post takes no lock and iterates a copy-on-write snapshot. Each
 * match goes through invoke, which calls the handler reflectively and logs an exception thrown by
 * the handler instead of stopping delivery to the rest.
 */
package obfuscated.app.lib.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The app's event bus (EventBus's EventBus, reduced to what the app uses): handlers registered
 * with subscribe receive every posted event that is an instance of their event type, in order of
 * priority. MAIN handlers run on the main thread (at once when posted there, else through the
 * main Looper), all others in the posting thread.
 */
public final class EventDispatcher {
    private static final String TAG = "EventDispatcher";

    /**
     * volatile, so the double-checked locking in getDefault publishes a fully built instance to
     * other threads.
     */
    private static volatile EventDispatcher defaultInstance;

    private final CopyOnWriteArrayList<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventDispatcher getDefault() {
        // The field is read once into a local, so the common path costs a single volatile read.
        // The second check under the lock stops two threads from each creating an instance.
        EventDispatcher instance = defaultInstance;
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new EventDispatcher();
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    /** Registers one handler method of subscriber, after those of equal or higher priority. */
    public synchronized void subscribe(Object subscriber, SubscribedMethod subscribedMethod) {
        Subscription subscription = new Subscription(subscriber, subscribedMethod);
        int index = 0;
        // Skips every entry of equal or higher priority, so a new handler goes after its equals.
        // With priorities 5, 3, 3, a new 3 gets index 3, which keeps registration order within one
        // priority.
        while (index < subscriptions.size() && subscriptions.get(index).method.priority >= subscribedMethod.priority) {
            index++;
        }
        subscriptions.add(index, subscription);
    }

    /** Delivers event to every handler whose event type it is an instance of. */
    public void post(Object event) {
        // Decided once per post from the calling thread's Looper; a thread without a Looper counts
        // as off the main thread.
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Iterates a snapshot, so a handler that subscribes during this delivery is not called for
        // the current event.
        for (Subscription subscription : subscriptions) {
            // isInstance also matches subclasses, so a handler for Object receives every event; a
            // null event matches no handler.
            if (!subscription.method.eventType.isInstance(event)) {
                continue;
            }
            ThreadMode mode = subscription.method.threadMode;
            if (mode == ThreadMode.MAIN && !onMainThread) {
                // Queued on the main looper, so this handler runs after post returns and after
                // every handler invoked directly in this loop, whatever its priority.
                new Handler(Looper.getMainLooper()).post(() -> invoke(subscription, event));
            } else {
                invoke(subscription, event);
            }
        }
    }

    /**
     * Calls the handler with the event as its only argument. A method whose parameters do not fit
     * makes invoke throw IllegalArgumentException out of post or out of the queued main-thread
     * task.
     */
    private static void invoke(Subscription subscription, Object event) {
        try {
            subscription.method.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // As EventBus does by default: a failing handler is logged, the others still run.
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            // Reached only when the Method is not accessible. The unchecked exception escapes,
            // which ends delivery to the remaining handlers when called from post.
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /**
     * Both fields are final, so a subscription that post reads from the snapshot is always fully
     * set.
     */
    private static final class Subscription {
        final Object subscriber;
        final SubscribedMethod method;

        Subscription(Object subscriber, SubscribedMethod method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
