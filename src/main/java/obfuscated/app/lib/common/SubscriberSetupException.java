package obfuscated.app.lib.common;

/** Thrown when a subscriber's handler methods cannot be found (EventBus's EventBusException). */
public class SubscriberSetupException extends RuntimeException {
    public SubscriberSetupException(String message) {
        super(message);
    }

    public SubscriberSetupException(String message, Throwable cause) {
        super(message, cause);
    }
}
