/*
 * Builds a market: URI from the running package's name, so each build opens its own store page
 * through whatever app handles that scheme.
 */
package obfuscated.cache.pages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Opens the app's page in the store.
 */
class ReviewClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
