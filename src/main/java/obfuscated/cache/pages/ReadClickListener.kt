/*
 * Chooses by the fragment's nfcEnabled at tap time: a short guide toast when NFC is on, otherwise
 * the system NFC settings screen; nothing here watches for the user's return.
 */
package obfuscated.cache.pages

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.pritedex.cardreader.R

/**
 * With NFC on, tells where to hold the card; with NFC off, opens the NFC settings.
 */
class ReadClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.nfcEnabled) {
            Toast.makeText(fragment.requireContext(), R.string.read_guide, Toast.LENGTH_SHORT).show()
        } else {
            fragment.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
    }
}
