/*
 * Like NotiSwitchClickListener: the tapped CompoundButton's toggled state is written with apply on
 * each tap.
 */
package obfuscated.cache.pages

import android.view.View
import android.widget.CompoundButton

/**
 * Stores the switch's new state as "VoiceYn", whether balances are spoken.
 */
class TtsSwitchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PrefUtil.getPreferences().edit().putBoolean("VoiceYn", (v as CompoundButton).isChecked).apply()
    }
}
