/*
 * Shared steps for the screen tests. ScreenTest gives each test an empty database, empty
 * FakeIsoDep queues and a running AppServer whose port the app reads from a system property. The
 * other helpers wait on background work, start the main screen, read the pager and simulate card
 * taps. FakeIsoDep replaces IsoDep in tests that list it in @Config; its queues live in a
 * companion object shared by the whole process, which is why setUp clears them. tap() fills the
 * reply queue and delivers a mock Tag to the activity in a new intent, and the activity's read
 * then drains the queue in order.
 */
package com.pritedex.cardreader

import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter.ACTION_TECH_DISCOVERED
import android.nfc.NfcAdapter.EXTRA_TAG
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.modul.HistoryModul
import com.pritedex.cardreader.model.remote.CardRepository
import kotlinx.coroutines.runBlocking
import obfuscated.cache.pages.AppInitializer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Screen tests: each runs with the server stand-in up and from no database file. */
abstract class ScreenTest {
    @Before
    fun setUp() {
        // The database is dropped first, so a file left by an earlier run or a failed test never
        // reaches this one.
        dropDatabase()
        FakeIsoDep.replies.clear(); FakeIsoDep.sent.clear(); FakeIsoDep.connectError = null
        // AppServer.start returns the port it bound, and the app builds its base URL from this
        // property.
        System.setProperty("cardreader.server_url", "http://127.0.0.1:${AppServer.start(File("stubs/server-settings.properties"))}/")
        AppInitializer.init(app) // the clients follow the new port
    }

    @After
    fun tearDown() {
        // The database is dropped again so the next class also starts empty.
        AppServer.stop()
        System.clearProperty("cardreader.server_url")
        dropDatabase()
    }
}

/**
 * A getter, so each access returns the application Robolectric created for the current test.
 */
val app: android.app.Application get() = RuntimeEnvironment.getApplication()

/** HistoryModul keeps one database per process. */
fun dropDatabase() {
    // Reflection reaches the private static instance: the open database is closed, and the field
    // is nulled so the next use of HistoryModul opens a new one after the file is deleted.
    val field = HistoryModul::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as HistoryModul?)?.close()
    field.set(null, null)
    app.deleteDatabase("HISTORY_DB")
}

/** Card A1 with three readings, card B2 with two. */
fun storeTwoCards() = runBlocking {
    // The list index fills one digit of the time string, so the five rows get distinct timestamps
    // in insertion order; each amount is passed as both of the last two arguments.
    listOf("A1" to 10000, "A1" to 8750, "A1" to 7500, "B2" to 5000, "B2" to 4000).forEachIndexed { day, (serial, money) ->
        CardRepository().historyInsert(CardHistory(0, "티머니", "", "일반형", serial, "2024-05-0$day 09:00:00", "", money, money))
    }
}

/** Room and Retrofit answer on their own threads: wait for them, running what they post. */
fun await(done: () -> Boolean) {
    // Up to 250 rounds, each of 20 ms sleep plus 20 ms of main-looper time, so about five seconds
    // of wall time; the final assertTrue reports the failure after one last check.
    for (i in 0 until 250) {
        if (done()) return
        Thread.sleep(20)
        // Idling runs the callbacks that background threads posted to the main looper, which is
        // how their results reach the views.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
    assertTrue(done())
}

/** The main screen (NFC on) once it shows [cards] cards. */
fun startMain(cards: Int): ActivityController<MainActivity> {
    // Only the NFC feature is set here; whether the adapter is enabled is left to the caller.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    // Waits for exactly cards items, so with 0 the wait can pass as soon as the adapter is empty,
    // possibly before the first load.
    await { main.get().mainFragment.historyPagerAdapter().itemCount == cards }
    return main
}

/** The view of the pager's current card. */
fun currentPage(main: MainActivity): View {
    val pager: ViewPager2 = main.mainFragment.mainBinding.mainViewPager
    // ViewPager2 keeps its pages in an internal RecyclerView, its first child; the holder for the
    // current position exists only after layout, hence the wait.
    await { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
    return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
}

/**
 * The !! throws if the pager holds no card.
 */
fun currentSerial(main: MainActivity) =
    main.mainFragment.historyPagerAdapter().getItem(main.mainFragment.mainBinding.mainViewPager.currentItem)!!.serial

/** Every IsoDep of the tag answers from one queue, since CardLoad gets a new one per step; past its end the tag is gone. */
@Implements(IsoDep::class)
class FakeIsoDep : ShadowIsoDep() {
    /**
     * Every connect throws the stored error until a test clears it; setUp clears it before each
     * test.
     */
    @Implementation override fun connect() { connectError?.let { throw it } }
    /**
     * Each exchange takes the next queued reply, and an empty queue throws TagLostException, as if
     * the card were taken away. The command is recorded as uppercase hex only when a reply was
     * available, because also does not run after a throw.
     */
    @Implementation public override fun transceive(data: ByteArray): ByteArray =
        (replies.removeFirstOrNull() ?: throw TagLostException()).also { sent += data.joinToString("") { "%02X".format(it) } }

    companion object {
        /**
         * Kept in the companion object, so the separate IsoDep objects for one tag all read one
         * queue.
         */
        val replies = ArrayDeque<ByteArray>()
        val sent = mutableListOf<String>()
        var connectError: IOException? = null
    }
}

/** Holds a card answering replyHex in turn to the phone: NFC dispatch hands its tag to the activity. */
fun tap(main: ActivityController<MainActivity>, vararg replyHex: String, action: String = ACTION_TECH_DISCOVERED) {
    // Each hex string is split into pairs and parsed in base 16, for example "9000" becomes bytes
    // 0x90 and 0x00; toByte wraps values above 127 into negative bytes.
    replyHex.forEach { r -> FakeIsoDep.replies += r.chunked(2).map { it.toInt(16).toByte() }.toByteArray() }
    // Tag.createMockTag is hidden API, so it is called through reflection with id bytes, one tech
    // entry and an empty extras Bundle.
    val tag = ReflectionHelpers.callStaticMethod<Tag>(Tag::class.java, "createMockTag",
        from(ByteArray::class.java, byteArrayOf(1)), from(IntArray::class.java, intArrayOf(3)),
        from(Array<Bundle>::class.java, arrayOf(Bundle())), from(Long::class.javaPrimitiveType, 0L))
    // newIntent delivers the tag to the already running activity, as NFC dispatch does for a
    // foreground screen.
    main.newIntent(Intent(action).putExtra(EXTRA_TAG, tag))
}
