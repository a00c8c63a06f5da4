/*
 * Implements the Kotlin function type that the Kakao SDK's share call takes as its callback. An
 * error reports its message, or toString when the message is null; a result starts its intent and
 * reports share_done; onComplete follows in every case, even when both arguments are null.
 */
package obfuscated.cache.pages

import android.content.Context
import com.kakao.sdk.share.model.SharingResult
import com.pritedex.cardreader.R

/**
 * Receives KakaoTalk's sharing result: starts KakaoTalk with it, or reports the error.
 */
class ShareCallback(private val callback: ResultCallback, private val context: Context) : (SharingResult?, Throwable?) -> Unit {
    override fun invoke(result: SharingResult?, error: Throwable?) {
        if (error != null) {
            callback.onResult(error.message ?: error.toString())
        } else if (result != null) {
            context.startActivity(result.intent)
            callback.onResult(context.getString(R.string.share_done))
        }
        callback.onComplete()
    }
}
