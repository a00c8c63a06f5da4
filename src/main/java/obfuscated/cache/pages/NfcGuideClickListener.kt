/*
 * Does what InfoClickListener does for a fragment, but for an activity host, which serves as the
 * context that starts the guide.
 */
package obfuscated.cache.pages

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pritedex.cardreader.ui.NfcLocationActivity

/**
 * Opens the guide to where the phone reads NFC.
 */
class NfcGuideClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, NfcLocationActivity::class.java))
    }
}
