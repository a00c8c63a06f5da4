/*
 * Gives the pager adapter the new card, turns to the page whose stored serial matches the card
 * just read, then sets the balance LiveData.
 */
package obfuscated.cache.pages

import androidx.lifecycle.Observer
import com.pritedex.cardreader.model.bean.CardInfo

/**
 * Turns the pager to the card just read and hands its balance on.
 */
class CardInfoObserver(private val fragment: MainFragment) : Observer<CardInfo> {
    override fun onChanged(value: CardInfo) {
        val pagerAdapter = fragment.historyPagerAdapter()
        pagerAdapter.cardInfo = value
        val index = pagerAdapter.items.indexOfFirst { it.serial == value.cardSerial }
        // A card that has no stored page gives index -1, and the pager stays where it is.
        if (index >= 0) {
            fragment.mainBinding.mainViewPager.currentItem = index
        }
        // Setting value requires the main thread, which is also where LiveData calls this
        // observer.
        fragment.mainViewModel().balanceLiveData.value = value.cardBalance
    }
}
