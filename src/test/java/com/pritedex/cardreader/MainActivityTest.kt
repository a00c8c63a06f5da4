package com.pritedex.cardreader

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter.*
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.pritedex.cardreader.config.ConfigActivity
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.modul.CardReadingTest
import com.pritedex.cardreader.model.modul.HistoryModul
import com.pritedex.cardreader.model.remote.CardRepository
import com.pritedex.cardreader.ui.DetailsActivity
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import obfuscated.cache.pages.AppInitializer
import obfuscated.cache.pages.JsonConverter
import obfuscated.cache.pages.PrefUtil
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Issues 4 and 5: MainActivity as a user meets it, reading cards by NFC and showing the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CardReadingTest.FakeIsoDep::class])
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefUtil.getPrefs()
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        dropDatabase()
        CardReadingTest.replies.clear(); CardReadingTest.connectError = null
        System.setProperty("cardreader.server_url", "http://127.0.0.1:${AppServer.start(File("stubs/server-settings.properties"))}/")
        AppInitializer.init(app) // the clients follow the new port, as ServerPushAlarmTest does
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(getDefaultAdapter(app)).setEnabled(true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        AppServer.stop()
        System.clearProperty("cardreader.server_url")
        dropDatabase()
    }

    /** HistoryModul keeps one database per process; each test starts from none. */
    private fun dropDatabase() {
        val field = HistoryModul::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as HistoryModul?)?.close()
        field.set(null, null)
        app.deleteDatabase("HISTORY_DB")
    }

    /** Starts the app's screen and waits for its start-up requests, so none answers into a later test. */
    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller!!.get().also { a -> await { a.adParams.size == 3 && prefs.contains("Version") } }
    }

    /** Room and Retrofit answer on their own threads: wait for them, running what they post. */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) return
            Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
    }

    private fun awaitToast(text: String) = await { ShadowToast.getTextOfLatestToast() == text }

    /** Holds a card answering replyHex in turn to the phone: NFC dispatch hands its tag to the activity. */
    private fun tap(vararg replyHex: String, action: String = ACTION_TECH_DISCOVERED) {
        replyHex.forEach { r -> CardReadingTest.replies += r.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
        val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
            from(ByteArray::class.java, byteArrayOf(1)), from(IntArray::class.java, intArrayOf(3)),
            from(Array<Bundle>::class.java, arrayOf(Bundle())), from(Long::class.javaPrimitiveType, 0L))
        controller!!.newIntent(Intent(action).putExtra(EXTRA_TAG, tag))
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    private fun pagerTexts(a: Activity) = texts(a.findViewById(R.id.mainViewPager))

    private fun stored() = runBlocking { CardRepository().getAllList() }.map { listOf(it.compony, it.serial, it.nowMoney, it.cardType) }

    private fun spoken() = ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }

    private fun startedAction() = shadowOf(app).nextStartedActivity?.action

    // --- Issue 4: read a card ---

    @Test
    fun tappedCardIsShownSpokenAndStored() {
        val main = start()
        tap("6F134F07D410000003000112081010010201234567", "9000", "000027109000")
        awaitToast("카드 읽기에 성공 하였습니다.")
        await { "10,000 원" in pagerTexts(main) }
        assertTrue(pagerTexts(main).containsAll(listOf("티머니", "일반형", "10 10 01 02 01 23 45 67")))
        // Android's speech engine reports itself ready; the waiting message is then spoken.
        await { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        await { spoken() == "10000 원 남았습니다." }
        await { stored().size == 1 }
        assertEquals(listOf(listOf("티머니", "10 10 01 02 01 23 45 67", 10000, "일반형")), stored())

        tap("6F1D4F07D410000014000112080123456789012345019F1003E30034450102", "9000", "000013889000")
        await { spoken() == "5000 원 남았습니다." }
        await { "5,000 원" in pagerTexts(main) && stored().size == 2 }
        assertTrue(pagerTexts(main).containsAll(listOf("캐시비", "어린이", "01 23 45 67 89 01 23 45")))
        val pager = main.findViewById<ViewPager2>(R.id.mainViewPager)
        assertEquals("01 23 45 67 89 01 23 45", main.mainFragment.historyPagerAdapter().getItem(pager.currentItem)!!.serial)
        assertEquals(listOf("캐시비", "01 23 45 67 89 01 23 45", 5000, "어린이"), stored().single { it[0] == "캐시비" })
    }

    @Test
    fun failedReadsShowTheirToastsAndStoreNothing() {
        start()
        tap("6F134F07A000000003101012080000000000000001")
        awaitToast("지원하지 않는 카드입니다, 다시시도 해주세요.")
        tap("6A82")
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드101)")
        CardReadingTest.connectError = TagLostException()
        tap()
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.\n(에러코드102)")
        CardReadingTest.connectError = IOException()
        tap()
        awaitToast("교통카드만 인식이 가능합니다. 교통카드로 다시 시도해주세요.\n(에러코드103)")
        tap(action = ACTION_TAG_DISCOVERED)
        awaitToast("카드 인식에 실패하였습니다, 다시시도 해주세요.")
        assertEquals(listOf<Any>(), stored())
    }

    // --- Issue 5: start and main screen ---

    @Test
    fun storedCardsArePagedAndButtonsOpenTheirScreens() {
        runBlocking {
            CardRepository().historyInsert(CardHistory(0, "티머니", "출근", "일반형", "A1", "2024-05-01 09:00:00", "", 1250, 1250))
            CardRepository().historyInsert(CardHistory(0, "캐시비", "", "어린이", "B2", "2024-05-02 09:00:00", "", 3000, 3000))
        }
        val main = start()
        await { pagerTexts(main).containsAll(listOf("A1", "1,250 원", "출근", "일반형", "B2", "3,000 원", "캐시비", "어린이")) }
        assertEquals(View.GONE, main.findViewById<View>(R.id.infoLayout).visibility)
        assertEquals(View.VISIBLE, main.noticeLayout.visibility)
        assertEquals(View.GONE, main.overlayPermissionLayout.visibility)
        assertEquals(View.GONE, main.tutorialLayout.visibility)

        val pager = main.findViewById<ViewPager2>(R.id.mainViewPager)
        val second = main.mainFragment.historyPagerAdapter().getItem(1)!!
        pager.currentItem = 1
        ShadowLooper.idleMainLooper()
        assertEquals(second.serial, prefs.getString("serial", null))
        assertEquals(second, JsonConverter().fromJson(prefs.getString("cardHistory", null)!!))

        main.findViewById<View>(R.id.historyButton).performClick()
        await { shadowOf(app).peekNextStartedActivity() != null }
        val details = shadowOf(app).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(listOf(second), details.getBundleExtra("bundle")!!.getSerializable("cardHistories"))
        main.findViewById<View>(R.id.settingButton).performClick()
        assertEquals(ConfigActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun noCardShowsInfoAndQuickYnOffHidesNotice() {
        prefs.edit().putBoolean("quickYn", false).commit()
        val main = start()
        val info = main.findViewById<View>(R.id.infoLayout)
        await { info.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.noticeLayout.visibility)
    }

    @Test
    fun overlayPanelUntilGrantedThenBatteryPrompt() {
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, false)
        val main = start()
        assertEquals(View.VISIBLE, main.overlayPermissionLayout.visibility)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        main.findViewById<View>(R.id.overlayPermissionBt).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:" + app.packageName, request.intent.dataString)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, main.overlayPermissionLayout.visibility)
        controller!!.pause().resume()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.activity_batteryPemissionText), shadowOf(prompt).message)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, startedAction())
    }

    @Test
    fun nfcOffShowsTutorialAndNoNfcCloses() {
        shadowOf(getDefaultAdapter(app)).setEnabled(false)
        val main = start()
        assertEquals(View.VISIBLE, main.tutorialLayout.visibility)
        main.findViewById<View>(R.id.tutorialBt).performClick()
        assertEquals(Settings.ACTION_NFC_SETTINGS, startedAction())

        controller!!.pause().stop().destroy()
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val noNfc = start()
        assertEquals("이 디바이스는 NFC를 지원하지않습니다.", ShadowToast.getTextOfLatestToast())
        assertTrue(noNfc.isFinishing)
    }
}
