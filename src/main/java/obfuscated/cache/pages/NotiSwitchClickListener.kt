/*
 * The tap has already toggled the switch when onClick runs, so isChecked is the new state; apply
 * stores it in the background, and the cast requires a CompoundButton.
 */
package obfuscated.cache.pages

import android.view.View
import android.widget.CompoundButton

/**
 * Stores the switch's new state as "quickYn", whether the main screen shows its notice.
 */
class NotiSwitchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PrefUtil.getPreferences().edit().putBoolean("quickYn", (v as CompoundButton).isChecked).apply()
    }
}
