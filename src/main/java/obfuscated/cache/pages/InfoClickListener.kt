/*
 * Starts the guide with the fragment's context; requireContext throws when the fragment is no
 * longer attached, so this works only while it is attached.
 */
package obfuscated.cache.pages

import android.content.Intent
import android.view.View
import com.pritedex.cardreader.ui.NfcLocationActivity

/**
 * Opens the guide to where the phone reads NFC.
 */
class InfoClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.requireContext(), NfcLocationActivity::class.java))
    }
}
