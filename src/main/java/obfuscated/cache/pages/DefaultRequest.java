/*
 * Message builder whose two constructors both hand MessageBuilder the result of the same static
 * call.
 */
package obfuscated.cache.pages;

public final class DefaultRequest extends MessageBuilder implements MessageAccessor {

    public DefaultRequest(int i) {
        super(com.google.android.gms.internal.ads.z0.w());
    }

    public DefaultRequest() {
        super(com.google.android.gms.internal.ads.z0.w());
    }
}
