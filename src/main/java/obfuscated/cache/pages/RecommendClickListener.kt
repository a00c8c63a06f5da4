/*
 * Passing null as the card makes ShareHelper share the app instead of a reading, with a
 * ResultListener on ConfigActivity taking the results.
 */
package obfuscated.cache.pages

import android.view.View
import com.pritedex.cardreader.config.ConfigActivity
import com.pritedex.cardreader.config.ResultListener

/**
 * Shares the app itself.
 */
class RecommendClickListener(private val activity: ConfigActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ShareHelper.shareCardHistory(activity, ResultListener(activity), null)
    }
}
