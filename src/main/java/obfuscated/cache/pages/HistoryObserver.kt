package obfuscated.cache.pages

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.pritedex.cardreader.model.bean.CardHistory

/**
 * Shows the stored readings, newest first: one pager card per card with its newest reading, and
 * the readings in the history list.
 */
class HistoryObserver(private val fragment: MainFragment) : Observer<List<CardHistory>> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: List<CardHistory>) {
        val pagerAdapter = fragment.historyPagerAdapter()
        pagerAdapter.items = value.distinctBy { it.serial }
        pagerAdapter.notifyDataSetChanged()
        fragment.historyAdapter.items = value
        fragment.historyAdapter.notifyDataSetChanged()
        fragment.setEmptyState(pagerAdapter.items.isNotEmpty())
        // The current page may now hold a newer reading; the stored card (what sharing sends) follows it.
        pagerAdapter.getItem(fragment.mainBinding.mainViewPager.currentItem)?.let { fragment.onPageChanged(it) }
        // The card just read is shown once its reading is among the cards.
        val index = pagerAdapter.items.indexOfFirst { it.serial == pagerAdapter.cardInfo?.cardSerial }
        if (index >= 0) {
            fragment.mainBinding.mainViewPager.currentItem = index
        }
    }
}
