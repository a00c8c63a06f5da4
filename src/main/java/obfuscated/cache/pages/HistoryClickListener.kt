/*
 * Runs on a tap on the main screen: the lookup and the assignment happen in the fragment's
 * lifecycleScope, so they are cancelled if the fragment's lifecycle is destroyed before the
 * repository answers.
 */
package obfuscated.cache.pages

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Loads the readings of the card on the pager's current page into cardHistoriesLiveData.
 */
class HistoryClickListener(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // An empty pager gives no item, so the tap does nothing.
        val card = fragment.historyPagerAdapter().getItem(fragment.mainBinding.mainViewPager.currentItem) ?: return
        fragment.lifecycleScope.launch {
            // Loads every stored reading and keeps those with the page's serial, e.g. for page A1
            // only A1's readings, in the repository's order.
            val readings = fragment.mainViewModel().getRepository().getAllList().filter { it.serial == card.serial }
            fragment.cardHistoriesLiveData.value.value = readings
        }
    }
}
