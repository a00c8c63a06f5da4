/*
 * Drives MainActivity under Robolectric through whole user journeys: card taps through the shared
 * tap helper and FakeIsoDep, start-up with stored history, and the overlay, battery and NFC
 * panels. Each test begins from ScreenTest's setup, with an empty database, a freshly started
 * AppServer and empty IsoDep queues. It then grants NFC, overlay drawing and the battery
 * exemption, so the screen opens with no panel or prompt unless a test revokes one. start() must
 * run before tap(), which reuses the controller it stores. Results are read from pager text,
 * toasts, spoken text and database rows.
 */
package com.pritedex.cardreader

import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.nfc.NfcAdapter.*
import android.nfc.TagLostException
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.remote.CardRepository
import java.io.IOException
import kotlinx.coroutines.runBlocking
import obfuscated.cache.pages.JsonConverter
import obfuscated.cache.pages.PrefUtil
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.*

/** MainActivity as a user meets it, reading cards by NFC and showing the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeIsoDep::class])
class MainActivityTest : ScreenTest() {
    // This is a getter, so every access calls PrefUtil.getPreferences() afresh rather than keeping
    // a value captured before setUp ran.
    private val prefs get() = PrefUtil.getPreferences()
    // start() sets this and closeActivity tears it down; it stays null in a test that never starts
    // the screen, and then closeActivity does nothing.
    private var controller: ActivityController<MainActivity>? = null

    // JUnit runs ScreenTest.setUp before this method. It turns on every condition the screen
    // checks at start, so each test switches off only the one it needs before calling start().
    @Before
    fun grantNfcOverlayAndBattery() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(getDefaultAdapter(app)).setEnabled(true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @After
    fun closeActivity() {
        // The activity goes through pause, stop and destroy before the superclass tearDown stops
        // the server and drops the database, because JUnit runs subclass @After methods first.
        controller?.pause()?.stop()?.destroy()
    }

    /** Starts the app's screen and waits for its start-up requests, so none answers into a later test. */
    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until adParams holds three entries and the preferences contain Version, both
        // filled from the start-up replies, so none of them arrives during a later step or test.
        return controller!!.get().also { a -> await { a.adParams.size == 3 && prefs.contains("Version") } }
    }

    // Only the newest toast is compared, so a wait for the same text as the previous toast would
    // pass at once. The failure test therefore alternates messages, so each wait sees its own tap.
    private fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    // Forwards to the top-level tap with the controller from start(); the !! throws if start() has
    // not been called.
    private fun tap(vararg replyHex: String, action: String = ACTION_TECH_DISCOVERED) = tap(controller!!, *replyHex, action = action)

    // Walks the tree depth first in child order, collecting each TextView's text; other views and
    // empty groups add nothing.
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    // Collects text from every page the pager currently holds as a child view, not only the
    // visible one, which is why one check can find text from several cards.
    private fun pagerTexts(a: Activity) = texts(a.findViewById(R.id.mainViewPager))

    // Reduces each row to company, serial, current money and card type, so whole tables compare
    // against listOf literals; runBlocking waits for the suspend call.
    private fun stored() = runBlocking { CardRepository().getAllList() }.map { listOf(it.compony, it.serial, it.nowMoney, it.cardType) }

    // Null until some TextToSpeech instance has been created.
    private fun spoken() = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }

    // Pops the next started activity from the application shadow, so each call consumes one entry.
    private fun startedAction() = shadowOf(app).nextStartedActivity?.action

    // --- Read a card ---

    @Test
    fun tappedCardIsShownSpokenAndStored() {
        val main = start()
        // Three replies are queued in order; each transceive during the read consumes one, and the
        // commands sent are recorded in FakeIsoDep.sent.
        tap("6F134F07D410000003000112081010010201234567", "9000", "000027109000")
        awaitToast("카드 읽기에 성공 하였습니다.")
        await { "10,000 원" in pagerTexts(main) }
        assertTrue(pagerTexts(main).containsAll(listOf("티머니", "일반형", "10 10 01 02 01 23 45 67")))
        // Android's speech engine reports itself ready; the waiting message is then spoken.
        await { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        await { spoken() == "10000 원 남았습니다." }
        // Rows are written off the main thread, so the row count is awaited before the exact
        // commands and the row are compared.
        await { stored().size == 1 }
        // Compares the exact commands and their order; an extra, missing or reordered exchange in
        // the read fails here.
        assertEquals(listOf("00A4040007A000000452000100", "00A4040007D410000003000100", "904C000004"), FakeIsoDep.sent)
        assertEquals(listOf(listOf("티머니", "10 10 01 02 01 23 45 67", 10000, "일반형")), stored())

        // A card with a different serial adds a second row rather than replacing the first, and
        // the pager moves to show it.
        tap("6F1D4F07D410000014000112080123456789012345019F1003E30034450102", "9000", "000013889000")
        await { spoken() == "5000 원 남았습니다." }
        await { "5,000 원" in pagerTexts(main) && stored().size == 2 }
        assertTrue(pagerTexts(main).containsAll(listOf("캐시비", "어린이", "01 23 45 67 89 01 23 45")))
        val pager = main.findViewById<ViewPager2>(R.id.mainViewPager)
        // The pager's current item must be the card just read, not the earlier one.
        assertEquals("01 23 45 67 89 01 23 45", main.mainFragment.historyPagerAdapter().getItem(pager.currentItem)!!.serial)
        assertEquals(listOf("캐시비", "01 23 45 67 89 01 23 45", 5000, "어린이"), stored().single { it[0] == "캐시비" })

        // A six-byte AID (4F 06) names a Hanpay card.
        tap("6F134F06A0000002280112081111222233334444", "9000", "000007D09000")
        await { pagerTexts(main).containsAll(listOf("한페이", "2,000 원", "11 11 22 22 33 33 44 44")) }
    }

    @Test
    fun failedReadsShowTheirToastsAndStoreNothing() {
        start()
        tap("6A82")
        awaitToast("지원하지 않는 카드입니다, 다시시도 해주세요.")
        // The card is taken away before its balance is read.
        tap("6F134F07D410000003000112081010010201234567")
        // Only the select reply was queued, so the next transceive finds the queue empty and
        // throws TagLostException, which gives code 101.
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드101)")
        // The earlier code 101 toast changed the latest text, so this wait cannot pass on the
        // first unsupported-card toast.
        tap("6F134F07A000000003101012080000000000000001")
        awaitToast("지원하지 않는 카드입니다, 다시시도 해주세요.")
        // TagLostException is a subclass of IOException. The app reports it as 102, and a plain
        // IOException from connect as 103, so the order of its catch branches matters.
        FakeIsoDep.connectError = TagLostException()
        tap()
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드102)")
        FakeIsoDep.connectError = IOException()
        tap()
        awaitToast("교통카드만 인식이 가능합니다. 교통카드로 다시 시도해주세요.\n(에러코드103)")
        // No replies are queued, so here the intent action alone decides the toast: NDEF gives
        // code 104, and a plain tag dispatch gives the message with no code.
        tap(action = ACTION_NDEF_DISCOVERED)
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드104)")
        tap(action = ACTION_TAG_DISCOVERED)
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.")
        // None of the failed taps may leave a row behind.
        assertEquals(listOf<Any>(), stored())
    }

    @Test
    fun balanceIsSpokenAfterTheMainViewIsRecreated() {
        val main = start()
        // Detaching and re-attaching the fragment rebuilds its view before the tap, so speech runs
        // through the recreated view.
        main.supportFragmentManager.beginTransaction().detach(main.mainFragment).commitNow()
        main.supportFragmentManager.beginTransaction().attach(main.mainFragment).commitNow()
        tap("6F134F07D410000003000112081010010201234567", "9000", "000027109000")
        await { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        await { spoken() == "10000 원 남았습니다." }
        // The engine used after the recreation must still be open once it has spoken.
        assertFalse(shadowOf(tts).isShutdown)
    }

    // --- Start and main screen ---

    @Test
    fun storedCardsArePagedAndTheCurrentOneIsKept() {
        runBlocking {
            // The rows are inserted before start(), so the first history load finds them.
            CardRepository().historyInsert(CardHistory(0, "티머니", "출근", "일반형", "A1", "2024-05-01 09:00:00", "", 1250, 1250))
            CardRepository().historyInsert(CardHistory(0, "캐시비", "", "어린이", "B2", "2024-05-02 09:00:00", "", 3000, 3000))
        }
        val main = start()
        await { pagerTexts(main).containsAll(listOf("A1", "1,250 원", "출근", "일반형", "B2", "3,000 원", "캐시비", "어린이")) }
        // With stored cards the empty-state info layout is hidden, and the notice shows because
        // quickYn is not set to false in this test.
        assertEquals(View.GONE, main.findViewById<View>(R.id.infoLayout).visibility)
        assertEquals(View.VISIBLE, main.noticeLayout.visibility)
        assertEquals(View.GONE, main.overlayPermissionLayout.visibility)
        assertEquals(View.GONE, main.tutorialLayout.visibility)

        val pager = main.findViewById<ViewPager2>(R.id.mainViewPager)
        val second = main.mainFragment.historyPagerAdapter().getItem(1)!!
        // Changing the page and idling the main looper lets the page-change callback run, which
        // stores that card's serial and a JSON copy of the whole CardHistory in preferences.
        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        assertEquals(second.serial, prefs.getString("serial", null))
        assertEquals(second, JsonConverter().fromJson(prefs.getString("cardHistory", null)!!))
    }

    @Test
    fun noCardShowsInfoAndQuickYnOffHidesNotice() {
        // commit() writes synchronously, so the value is in place before the activity reads it
        // during setup.
        prefs.edit().putBoolean("quickYn", false).commit()
        val main = start()
        val info = main.findViewById<View>(R.id.infoLayout)
        // With no rows, the info layout appears only after the history load finishes, so it is
        // awaited.
        await { info.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.noticeLayout.visibility)
    }

    @Test
    fun overlayPanelUntilGrantedThenBatteryPrompt() {
        // Both grants are revoked before start, so the overlay panel is the first thing shown.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, false)
        val main = start()
        assertEquals(View.VISIBLE, main.overlayPermissionLayout.visibility)
        // While the overlay panel shows, no battery dialog has been opened yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        main.findViewById<View>(R.id.overlayPermissionBt).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:" + app.packageName, request.intent.dataString)

        ShadowSettings.setCanDrawOverlays(true)
        // The result is RESULT_CANCELED, yet the panel hides, so the panel follows the permission
        // state read again after the result, not the result code.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, main.overlayPermissionLayout.visibility)
        // The battery prompt appears only after a pause and resume with the overlay already
        // granted.
        controller!!.pause().resume()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.activity_batteryPemissionText), shadowOf(prompt).message)
        // Idling the looper lets the click's posted work run, which starts the battery-exemption
        // settings screen.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, startedAction())
    }

    @Test
    fun nfcOffShowsTutorialAndNoNfcCloses() {
        // NFC hardware is present but switched off, which shows the tutorial panel.
        shadowOf(getDefaultAdapter(app)).setEnabled(false)
        val main = start()
        assertEquals(View.VISIBLE, main.tutorialLayout.visibility)
        main.findViewById<View>(R.id.tutorialBt).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, startedAction())

        // This first activity is closed by hand because start() overwrites controller, and
        // closeActivity closes only the last one.
        controller!!.pause().stop().destroy()
        // Without NFC hardware the activity shows its toast and finishes during setup.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val noNfc = start()
        assertEquals("이 디바이스는 NFC를 지원하지않습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(noNfc.isFinishing)
    }
}
