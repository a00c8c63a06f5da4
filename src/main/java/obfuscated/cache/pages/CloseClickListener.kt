/*
 * Finishes the given activity on any click of the view it is set on.
 */
package obfuscated.cache.pages

import android.app.Activity
import android.view.View

class CloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
