// Stand-in for the Kakao SDK's KakaoCustomTabsClient: opens a link in the default browser, or in any
// browser.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object KakaoCustomTabsClient {
    /**
     * Throws UnsupportedOperationException when no default browser is set.
     */
    fun openWithDefault(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val browser = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            ?: throw UnsupportedOperationException("No default browser")
        context.startActivity(intent.setPackage(browser.activityInfo.packageName))
    }

    /**
     * Throws ActivityNotFoundException when no browser can open the link.
     */
    fun open(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
