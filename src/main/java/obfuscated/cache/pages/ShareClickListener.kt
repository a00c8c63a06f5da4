/*
 * Is its own ResultCallback: each result appears in a MessageDialog without a callback, and
 * completion is ignored. With no cardHistory preference, as after HistoryObserver removes it, the
 * card passed is null.
 */
package obfuscated.cache.pages

import android.view.View
import com.pritedex.cardreader.MainActivity

/**
 * Shares the main screen's current card (as onPageChanged stored it), or the app when none is
 * stored, and shows the share's results.
 */
class ShareClickListener(private val activity: MainActivity) : View.OnClickListener, ResultCallback {
    override fun onClick(v: View) {
        val json = PrefUtil.getPreferences().getString("cardHistory", null)
        ShareHelper.shareCardHistory(activity, this, json?.let { JsonConverter().fromJson(it) })
    }

    override fun onResult(result: String) {
        MessageDialog(activity).show(result, null)
    }

    override fun onComplete() {}
}
