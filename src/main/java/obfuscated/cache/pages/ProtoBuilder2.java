/*
 * Builder around the instance returned by the static w method of class b; the int constructor
 * ignores its argument.
 */
package obfuscated.cache.pages;

public final class ProtoBuilder2 extends ProtoMessageBuilder implements ProtoBuilderMarker {
    public ProtoBuilder2() {
        super(com.google.android.gms.internal.ads.b.w());
    }

    public ProtoBuilder2(int i) {
        super(com.google.android.gms.internal.ads.b.w());
    }
}
