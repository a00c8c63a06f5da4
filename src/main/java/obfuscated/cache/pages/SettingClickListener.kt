/*
 * Starts the settings screen, ConfigActivity, with the fragment's context on each tap.
 */
package obfuscated.cache.pages

import android.content.Intent
import android.view.View
import com.pritedex.cardreader.config.ConfigActivity

class SettingClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.startActivity(Intent(fragment.requireContext(), ConfigActivity::class.java))
    }
}
