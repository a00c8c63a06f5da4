// Stand-in for the Kakao SDK's KakaoSdk (the SDK is not served by any registry): keeps the app key
// that the share stand-ins put in their links.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    var appKey: String = ""
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
