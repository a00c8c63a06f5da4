package com.pritedex.cardreader

import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appserver.AppServer
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.modul.HistoryModul
import com.pritedex.cardreader.model.remote.CardRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Screen tests: each runs with the server stand-in up and from no database file. */
abstract class ScreenTest {
    @Before
    fun setUp() {
        dropDatabase()
        System.setProperty("cardreader.server_url", "http://127.0.0.1:${AppServer.start(File("stubs/server-settings.properties"))}/")
    }

    @After
    fun tearDown() {
        AppServer.stop()
        System.clearProperty("cardreader.server_url")
        dropDatabase()
    }
}

val app: android.app.Application get() = RuntimeEnvironment.getApplication()

/** HistoryModul keeps one database per process. */
fun dropDatabase() {
    val field = HistoryModul::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as HistoryModul?)?.close()
    field.set(null, null)
    app.deleteDatabase("HISTORY_DB")
}

/** Card A1 with three readings, card B2 with two. */
fun storeTwoCards() = runBlocking {
    listOf("A1" to 10000, "A1" to 8750, "A1" to 7500, "B2" to 5000, "B2" to 4000).forEachIndexed { day, (serial, money) ->
        CardRepository().historyInsert(CardHistory(0, "티머니", "", "일반형", serial, "2024-05-0$day 09:00:00", "", money, money))
    }
}

fun await(done: () -> Boolean) {
    for (i in 0 until 250) {
        if (done()) return
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
    assertTrue(done())
}

/** The main screen (NFC on) once it shows [cards] cards. */
fun startMain(cards: Int): ActivityController<MainActivity> {
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    await { main.get().mainFragment.historyPagerAdapter().itemCount == cards }
    return main
}

/** The view of the pager's current card. */
fun currentPage(main: MainActivity): View {
    val pager: ViewPager2 = main.mainFragment.mainBinding.mainViewPager
    await { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) != null }
    return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
}

fun currentSerial(main: MainActivity) =
    main.mainFragment.historyPagerAdapter().getItem(main.mainFragment.mainBinding.mainViewPager.currentItem)!!.serial
