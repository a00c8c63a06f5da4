/*
 * Robolectric tests, with FakeIsoDep installed as a shadow, of the main screen's card pager
 * together with the history screen, the nickname dialog and deleting a card. Each test seeds data
 * with storeTwoCards or a tap, starts MainActivity through startMain, and then checks the view
 * tree and CardRepository together, because the screens and the stored readings have to agree.
 * Repository work runs in coroutines, so the checks wait through await or idle the main looper
 * first.
 */
package com.pritedex.cardreader

import android.content.Intent
import android.nfc.NfcAdapter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pritedex.cardreader.model.remote.CardRepository
import com.pritedex.cardreader.ui.DetailsActivity
import kotlinx.coroutines.runBlocking
import obfuscated.cache.pages.PrefUtil
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The card history screen, the nickname dialog, deleting a card. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeIsoDep::class])
class CardHistoryScreenTest : ScreenTest() {
    private val TMONEY_SELECT = "6F134F07D410000003000112081010010201234567"
    /**
     * The serial the pager shows once a TMONEY_SELECT reading is stored, as the await in
     * renamingTheSwipedToCardAfterAReadingKeepsThePagerOnIt checks.
     */
    private val TMONEY_SERIAL = "10 10 01 02 01 23 45 67"

    /**
     * The nickname dialog lives in MainFragment's child fragment manager under myDialogTag; null
     * means it was dismissed or never shown.
     */
    private fun dialog(main: MainActivity) = main.mainFragment.childFragmentManager.findFragmentByTag("myDialogTag")

    /** Taps the history button and starts the screen it asks for. */
    private fun openHistory(main: MainActivity): DetailsActivity {
        main.mainFragment.mainBinding.historyButton.performClick()
        var started: Intent? = null
        // Robolectric only records started activities, so the test polls for the intent and then
        // builds DetailsActivity from it with the same extras.
        await { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        assertEquals(DetailsActivity::class.java.name, started!!.component!!.className)
        return Robolectric.buildActivity(DetailsActivity::class.java, started).setup().get()
    }

    @Test
    fun historyButtonOpensTheCurrentCardsReadings() {
        storeTwoCards()
        val main = startMain(2).get()
        val serial = currentSerial(main)
        val details = openHistory(main)
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        // Either card may be current, so the expected balances follow the shown serial: three
        // readings for A1, two for the other. Both sides are sorted because only the set of rows
        // is compared, e.g. 8750 formats as 8,750 inside the won string.
        val readings = if (serial == "A1") listOf(10000, 8750, 7500) else listOf(5000, 4000)
        assertEquals(readings.map { details.getString(R.string.won, "%,d".format(it)) }.sorted(),
            list.children.map { it.findViewById<TextView>(R.id.nowMoneyText).text.toString() }.sorted().toList())
    }

    @Test
    fun historyButtonWithoutCardsOpensNothing() {
        val main = startMain(0).get()
        main.mainFragment.mainBinding.historyButton.performClick()
        // Idling first lets any posted work run, so a null intent means nothing was started,
        // rather than nothing yet.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun nicknameDialogRenamesTheCard() {
        storeTwoCards()
        val main = startMain(2).get()
        val serial = currentSerial(main)
        rename(main, "출근")
        await { currentTexts(main)[0] == "출근" }
        // NicknameDialog dismisses only after the repository write returns, so its absence shows
        // that the write finished.
        assertNull(dialog(main))
        val names = runBlocking { CardRepository().getAllList() }.groupBy({ it.serial }, { it.cardName })
        assertEquals(setOf("출근"), names[serial]!!.toSet())
        // The rename is stored per serial: every reading of the renamed card holds the new name,
        // while the other card's readings keep the empty name.
        assertEquals(setOf(""), names.filterKeys { it != serial }.values.single().toSet())
    }

    private fun rename(main: MainActivity, name: String) {
        openNicknameDialog(main).apply { findViewById<EditText>(R.id.nickNameEdit).setText(name) }
            .findViewById<View>(R.id.okButton).performClick()
    }

    /**
     * The current page's name and balance texts, in that order.
     */
    private fun currentTexts(main: MainActivity) = listOf(R.id.nickNameText, R.id.balanceText)
        .map { currentPage(main).findViewById<TextView>(it).text.toString() }

    @Test
    fun renamingTheSwipedToCardAfterAReadingKeepsThePagerOnIt() {
        storeTwoCards()
        val controller = startMain(2)
        val main = controller.get()
        // A new card's reading adds a third page, and HistoryObserver moves the pager to it once,
        // clearing cardInfo.
        tap(controller, TMONEY_SELECT, "9000", "000027109000")
        await { main.mainFragment.historyPagerAdapter().itemCount == 3 && currentSerial(main) == TMONEY_SERIAL }
        // Moves to page 1 by hand; since cardInfo is already cleared, the list change from the
        // rename must leave the pager here.
        main.mainFragment.mainBinding.mainViewPager.currentItem = 1
        val swipedTo = currentSerial(main)
        rename(main, "퇴근")
        // The repository is polled first, so the text check below isn't met by the state before
        // the write.
        await { runBlocking { CardRepository().getAllList() }.filter { it.serial == swipedTo }.all { it.cardName == "퇴근" } }
        await { currentTexts(main)[0] == "퇴근" }
        assertEquals(swipedTo, currentSerial(main))
    }

    @Test
    fun namedCardKeepsItsNameAtItsNextReading() {
        val controller = startMain(0)
        val main = controller.get()
        tap(controller, TMONEY_SELECT, "9000", "000027109000")
        await { main.mainFragment.historyPagerAdapter().itemCount == 1 }
        rename(main, "출근카드")
        await { currentTexts(main) == listOf("출근카드", main.getString(R.string.won, "10,000")) }
        // The second reading of the same card must keep the stored name, so both readings end up
        // with it, and the page shows the newer balance.
        tap(controller, TMONEY_SELECT, "9000", "000013889000")
        await { currentTexts(main) == listOf("출근카드", main.getString(R.string.won, "5,000")) }
        assertEquals(listOf("출근카드", "출근카드"), runBlocking { CardRepository().getAllList() }.map { it.cardName })
    }

    private fun openNicknameDialog(main: MainActivity): View {
        currentPage(main).findViewById<View>(R.id.nickNameText).performClick()
        // Idling lets the dialog's fragment transaction commit before dialog looks it up.
        ShadowLooper.idleMainLooper()
        val shown = dialog(main)!!
        assertTrue(shown.isVisible)
        return shown.requireView()
    }

    @Test
    fun nicknameCancelKeepsTheName() {
        storeTwoCards()
        val main = startMain(2).get()
        openNicknameDialog(main).apply { findViewById<EditText>(R.id.nickNameEdit).setText("퇴근") }
            .findViewById<View>(R.id.cancelButton).performClick()
        // Cancel dismisses without writing, so every stored name stays empty.
        ShadowLooper.idleMainLooper()
        assertNull(dialog(main))
        assertEquals(setOf(""), runBlocking { CardRepository().getAllList() }.map { it.cardName }.toSet())
    }

    @Test
    fun newCardIntentDismissesOpenDialogButFailedTagKeepsIt() {
        storeTwoCards()
        val controller = startMain(2)
        openNicknameDialog(controller.get())
        // A TAG_DISCOVERED intent fails to read, shows the failure toast and leaves the dialog
        // open; the TECH_DISCOVERED intent below closes it.
        controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED))
        ShadowLooper.idleMainLooper()
        assertEquals("카드 인식에 실패하였습니다, 다시시도 해주세요.", ShadowToast.getTextOfLatestToast())
        assertNotNull(dialog(controller.get()))
        controller.newIntent(Intent(NfcAdapter.ACTION_TECH_DISCOVERED))
        ShadowLooper.idleMainLooper()
        assertNull(dialog(controller.get()))
    }

    @Test
    fun deleteOnHistoryScreenRemovesTheSwipedToCardFromMainScreen() {
        storeTwoCards()
        val main = startMain(2).get()
        main.mainFragment.mainBinding.mainViewPager.currentItem = 1
        val serial = currentSerial(main)
        // Waits until page 1's serial is in the serial preference, so the page change has been
        // handled before history opens.
        await { PrefUtil.getPreferences().getString("serial", null) == serial }
        val details = openHistory(main)
        // The toolbar's right button deletes the card; the main screen then drops to the other
        // card in both the pager and the history list.
        details.findViewById<View>(R.id.toolbar_rightLayout).performClick()
        await { details.isFinishing && main.mainFragment.historyPagerAdapter().itemCount == 1 }
        val other = currentSerial(main)
        assertNotEquals(serial, other)
        assertEquals(setOf(other), main.mainFragment.historyAdapter.items.map { it.serial }.toSet())
        // getCardCheck answers N for the deleted serial.
        assertEquals("N", runBlocking { CardRepository().getCardCheck(serial) })
    }
}
