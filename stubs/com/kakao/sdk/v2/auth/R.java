// Stand-in for the Kakao SDK's resource class (the Kakao SDK is not served); only CustomRatingBar uses it.
package com.kakao.sdk.v2.auth;

public final class R {
    public static final class attr {
        public static int ratingBarStyle;
    }
}
