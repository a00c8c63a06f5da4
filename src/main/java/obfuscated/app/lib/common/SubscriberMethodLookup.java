/*
 * Static, process-wide state for the handler search. methodCache can be read and written
 * concurrently. statePool is a fixed array with four slots. A SearchState collects accepted
 * methods while the walk goes from a subscriber class up to its superclasses. checkAdd depends on
 * that order: it keeps the first class met for each method key.
 */
package obfuscated.app.lib.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the reflective handler lookup (EventBus's SubscriberMethodFinder): the handlers
 * found per subscriber class, and a pool of reusable search states. The walk itself is written
 * out in MainActivity.onCreate.
 */
public final class SubscriberMethodLookup {
    public static final ConcurrentHashMap<Class<?>, List<SubscribedMethod>> methodCache = new ConcurrentHashMap<>();

    /**
     * A plain array with no lock of its own, so any code that takes a state from it or returns one
     * must synchronize by itself.
     */
    public static final SearchState[] statePool = new SearchState[4];

    private SubscriberMethodLookup() {
    }

    /** The state of one walk up a subscriber's class hierarchy (EventBus's FindState). */
    public static final class SearchState {
        public final ArrayList<SubscribedMethod> methods = new ArrayList<>();
        /** Event type to its first handler Method, or to this state once a second one was seen. */
        public final HashMap<Class<?>, Object> methodsByEventType = new HashMap<>();
        /** "methodName>eventTypeName" to the class declaring the handler kept for it. */
        public final HashMap<String, Class<?>> classesByMethodKey = new HashMap<>();
        /**
         * Reused for every key that checkAdd builds, so one state must not be used by two threads
         * at once.
         */
        public final StringBuilder keyBuilder = new StringBuilder(128);
        public Class<?> currentClass;
        public boolean skipSuperclasses;

        /**
         * Checks a handler by its full signature: true unless a subclass, met earlier in the walk,
         * already declares the same method for the same event type (an override).
         */
        public boolean checkAdd(Method method, Class<?> eventType) {
            // Cleared first, because the builder still holds the previous key.
            keyBuilder.setLength(0);
            keyBuilder.append(method.getName()).append('>').append(eventType.getName());
            String methodKey = keyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();
            // put records this class and returns the class stored before it, all in a single map
            // operation.
            Class<?> methodClassOld = classesByMethodKey.put(methodKey, methodClass);
            // True for the first handler with this key, or when the stored class is a superclass.
            // If Sub.onEvent(Foo) is met first, then for Base.onEvent(Foo) Sub is not assignable
            // from Base, so Sub is restored and false is returned.
            if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
                return true;
            }
            // The earlier class is further down the hierarchy: keep it.
            classesByMethodKey.put(methodKey, methodClassOld);
            return false;
        }
    }
}
