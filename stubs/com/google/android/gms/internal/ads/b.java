// Stand-in for an internal class of the Google Mobile Ads SDK (not served), under the name the library fragments use.
package com.google.android.gms.internal.ads;

public class b {
    public static b w() {
        return null;
    }
}
