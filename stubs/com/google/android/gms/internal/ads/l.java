// Stand-in for an internal class of the Google Mobile Ads SDK (not served), under the name the library fragments use.
package com.google.android.gms.internal.ads;

import obfuscated.cache.pages.ProtoItem;

public class l {
    public static l w() {
        return null;
    }

    public static void C(l message, ProtoItem item) {
    }

    public static void D(l message, ProtoItem item) {
    }

    public static void E(l message, ProtoItem item) {
    }

    public static void F(l message, ProtoItem item) {
    }
}
