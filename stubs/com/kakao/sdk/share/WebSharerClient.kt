// Stand-in for the Kakao SDK's WebSharerClient: the web sharer's link for a template.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.FeedTemplate

class WebSharerClient {
    companion object {
        @JvmStatic
        val instance = WebSharerClient()
    }

    fun makeDefaultUrl(template: FeedTemplate): Uri = template.toUri("https://sharer.kakao.com/picker/link", KakaoSdk.appKey)
}
