/*
 * Uses the activity as context to open the system NFC settings screen; no result is awaited, so
 * nothing here is told when the user comes back.
 */
package obfuscated.cache.pages

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View

/**
 * Opens the NFC settings, to switch NFC on.
 */
class TutorialClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
