/*
 * Refreshes the main screen from one list each time the stored readings change, in a fixed order:
 * pager pages and history rows first, then the empty state from the new pages, then the stored
 * shared card and finally the pager position, since each later step reads the adapter items set
 * before it.
 */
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
        // distinctBy keeps the first reading per serial, and the list comes newest first, so
        // readings A1 (new), B2, A1 (old) give pages A1 (new) and B2.
        pagerAdapter.items = value.distinctBy { it.serial }
        pagerAdapter.notifyDataSetChanged()
        // The history list keeps every reading, including several for the same serial.
        fragment.historyAdapter.items = value
        fragment.historyAdapter.notifyDataSetChanged()
        fragment.setEmptyState(pagerAdapter.items.isNotEmpty())
        // The current page may now hold a newer reading; the stored card (what sharing sends) follows it.
        pagerAdapter.getItem(fragment.mainBinding.mainViewPager.currentItem)?.let { fragment.onPageChanged(it) }
        // With no card left, sharing sends the app instead.
        if (pagerAdapter.items.isEmpty()) PrefUtil.getPreferences().edit().remove("cardHistory").apply()
        // The card just read is shown once, when its reading is among the cards; later changes
        // leave the pager where the user is.
        val info = pagerAdapter.cardInfo
        // Matches serial and date together, so an older reading of the same card never counts as
        // the one just read.
        val index = pagerAdapter.items.indexOfFirst { it.serial == info?.cardSerial && it.date == info.date }
        // With no match, e.g. while the new reading isn't among the pages yet, cardInfo is kept
        // and the next change tries again.
        if (index >= 0) {
            fragment.mainBinding.mainViewPager.currentItem = index
            pagerAdapter.cardInfo = null
        }
    }
}
