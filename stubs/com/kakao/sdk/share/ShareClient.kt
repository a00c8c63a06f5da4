// Stand-in for the Kakao SDK's ShareClient: shares a template through the KakaoTalk app when it is
// installed.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate

class ShareClient {
    companion object {
        const val KAKAOTALK_PACKAGE = "com.kakao.talk"

        @JvmStatic
        val instance = ShareClient()
    }

    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(KAKAOTALK_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * Hands [callback] the intent that sends [template], with [serverCallbackArgs], to KakaoTalk.
     */
    fun shareDefault(
        context: Context,
        template: FeedTemplate,
        serverCallbackArgs: Map<String, String>?,
        callback: (SharingResult?, Throwable?) -> Unit
    ) {
        val uri = template.toUri("kakaolink://send", KakaoSdk.appKey).buildUpon()
        serverCallbackArgs?.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        callback(SharingResult(Intent(Intent.ACTION_VIEW, uri.build()).setPackage(KAKAOTALK_PACKAGE)), null)
    }
}
