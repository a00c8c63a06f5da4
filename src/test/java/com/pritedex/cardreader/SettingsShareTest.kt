/*
 * Covers ConfigActivity, NfcLocationActivity and the share actions on the main and settings
 * screens, on top of ScreenTest's empty database and local server. click() clicks a view, idles
 * the main looper so posted work runs, and returns the next activity the screen started; most
 * tests inspect that intent instead of following it. Switch tests compare each widget's state with
 * the preference it writes. Sharing tests check the web sharer URL's title and description
 * parameters, or, when a test installs the messaging package, the intent aimed at that package.
 */
package com.pritedex.cardreader

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.pritedex.cardreader.config.ConfigActivity
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.remote.CardRepository
import com.pritedex.cardreader.ui.NfcLocationActivity
import obfuscated.cache.pages.LocationAdapter
import obfuscated.cache.pages.PrefUtil
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** The settings screen, the NFC location guide and sharing. */
@RunWith(RobolectricTestRunner::class)
class SettingsShareTest : ScreenTest() {
    /**
     * Each call builds a new ConfigActivity, so it shows the preferences as they stand at that
     * moment.
     */
    private fun config() = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()

    /** Clicks; returns the activity started, if any. */
    private fun click(activity: Activity, id: Int): Intent? {
        // Returns null when nothing was started, and nextStartedActivity consumes the entry it
        // returns.
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun settingButtonOpensConfigWhoseNoticeSwitchTheMainScreenFollows() {
        val main = startMain(0)
        val started = click(main.get(), R.id.settingButton)!!
        assertEquals(ConfigActivity::class.java.name, started.component!!.className)
        // The settings screen is built from the intent that was actually started, not from a new
        // one.
        val config = Robolectric.buildActivity(ConfigActivity::class.java, started).setup().get()
        // The floating service is stopped, so the notice is stored and shown as off.
        assertFalse(config.notiSwitch.isChecked)
        // The main screen reads the notice setting again on resume, so a pause and resume cycle
        // shows the stored value.
        main.pause().resume()
        assertEquals(View.GONE, main.get().noticeLayout.visibility)
        // Turning the switch on stores quickYn as true, and the main screen shows the notice after
        // its next resume.
        config.notiSwitch.performClick()
        assertTrue(PrefUtil.getPreferences().getBoolean("quickYn", false))
        main.pause().resume()
        assertEquals(View.VISIBLE, main.get().noticeLayout.visibility)
    }

    @Test
    fun voiceSwitchShowsAndFlipsItsStoredValue() {
        // Stored before the screen is built, so the switch starts unchecked.
        PrefUtil.getPreferences().edit().putBoolean("VoiceYn", false).commit()
        val tts = config().findViewById<SwitchCompat>(R.id.ttsSetSwitch)
        assertFalse(tts.isChecked)
        tts.performClick()
        assertTrue(PrefUtil.getPreferences().getBoolean("VoiceYn", false))
    }

    @Test
    fun versionTextAndClosingByBackArrowOrTitle() {
        PrefUtil.getPreferences().edit().putString("Version", "2.3").commit()
        val first = config()
        assertEquals("v 2.3", first.findViewById<TextView>(R.id.versionText).text.toString())
        // Both the back arrow and the toolbar title close the screen.
        click(first, R.id.toolbar_arrowLayout)
        assertTrue(first.isFinishing)
        // With Version removed, the text is "v " followed by nothing.
        PrefUtil.getPreferences().edit().remove("Version").commit()
        val second = config()
        assertEquals("v ", second.findViewById<TextView>(R.id.versionText).text.toString())
        click(second, R.id.toolbar_title)
        assertTrue(second.isFinishing)
    }

    @Test
    fun reviewOpensStorePageAndTutorialOpensTheNfcGuide() {
        val config = config()
        val review = click(config, R.id.reviewLayout)!!
        // The store page link is built from the package name.
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${app.packageName}", review.action to review.dataString)
        val tutorial = click(config, R.id.tutorailLayout)!!
        assertEquals(NfcLocationActivity::class.java.name, tutorial.component!!.className)
        val guide = Robolectric.buildActivity(NfcLocationActivity::class.java, tutorial).setup().get()
        val images = guide.findViewById<RecyclerView>(R.id.location_Rv).adapter as LocationAdapter
        // The guide shows exactly these five images, in this order.
        assertEquals(listOf(R.drawable.nfc_1, R.drawable.nfc_2, R.drawable.nfc_3, R.drawable.nfc_4, R.drawable.nfc_5), images.items)
        click(guide, R.id.toolbar_rightLayout)
        assertTrue(guide.isFinishing)
    }

    /**
     * Compares the action with the host, then the title with the description, in pairs so that a
     * failure shows both values of each pair.
     */
    private fun assertWebSharer(intent: Intent?, title: String, description: String) {
        val uri = intent!!.data!!
        assertEquals(Intent.ACTION_VIEW to "sharer.kakao.com", intent.action to uri.host)
        assertEquals(title to description, uri.getQueryParameter("title") to uri.getQueryParameter("description"))
    }

    @Test
    fun sharingTheCurrentCardWithoutKakaoTalkOpensTheWebSharerWithItsNewestBalance() {
        storeTwoCards()
        val main = startMain(2).get()
        // Whichever card the pager shows first becomes the one to share.
        val serial = currentSerial(main)
        // The newest row for that serial passes -1 and 1234 as its two amounts; the page then
        // shows 1,234, so it follows the last one.
        runBlocking { CardRepository().historyInsert(CardHistory(0, "티머니", "", "", serial, "2024-05-09", "", -1, 1234)) }
        await { currentPage(main).findViewById<TextView>(R.id.balanceText).text == app.getString(R.string.won, "1,234") }
        // The description is the serial, a newline, then the formatted amount followed by " 원".
        assertWebSharer(click(main, R.id.toolbar_rightLayout), "티머니", "$serial\n1,234 원")
    }

    @Test
    fun sharingAfterTheOnlyCardIsDeletedSharesTheApp() {
        runBlocking { CardRepository().historyInsert(CardHistory(0, "티머니", "", "", "A1", "2024-05-09", "", 0, 1234)) }
        val main = startMain(1).get()
        // Waits until the cached card and KakaoDesc are stored, so the deletion below leaves
        // cached values for a card that no longer exists.
        await { PrefUtil.getPreferences().contains("cardHistory") && PrefUtil.getPreferences().contains("KakaoDesc") }
        runBlocking { CardRepository().deleteCard("A1") }
        await { main.mainFragment.historyPagerAdapter().itemCount == 0 }
        // With no cards left, sharing ignores the cached card and uses these fixed title and
        // description texts.
        assertWebSharer(click(main, R.id.toolbar_rightLayout), "우리, 친구해요~", "교통카드 잔액을 NFC로 바로 확인하세요.")
    }

    @Test
    fun recommendWithoutKakaoTalkSharesTheAppsTitleAndDescription() {
        // Recommending takes its title and description from the KakaoTitle and KakaoDesc
        // preferences.
        PrefUtil.getPreferences().edit().putString("KakaoTitle", "같이 써요").putString("KakaoDesc", "잔액 조회 앱").commit()
        assertWebSharer(click(config(), R.id.recommendLayout), "같이 써요", "잔액 조회 앱")
    }

    @Test
    fun recommendWithoutAnyBrowserShowsNothing() {
        // checkActivities(true) makes startActivity fail for intents no installed activity
        // resolves, so nothing starts and no dialog appears.
        shadowOf(app).checkActivities(true)
        assertNull(click(config(), R.id.recommendLayout))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun recommendWithKakaoTalkGoesToItAndShowsTheResult() {
        // Once the package is installed, recommending targets it with a kakaolink URI and shows
        // the share_done dialog.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        val started = click(config(), R.id.recommendLayout)!!
        assertEquals("com.kakao.talk" to "kakaolink", started.`package` to started.data!!.scheme)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.share_done), shadowOf(dialog).message.toString())
    }
}
