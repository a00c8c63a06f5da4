package com.pritedex.cardreader.model

import android.database.sqlite.SQLiteDatabase
import com.pritedex.cardreader.app
import com.pritedex.cardreader.dropDatabase
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.bean.CardInfo
import com.pritedex.cardreader.model.modul.HistoryModul
import com.pritedex.cardreader.model.remote.CardRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import obfuscated.cache.pages.MainViewModel
import obfuscated.cache.pages.SaveDataCoroutine
import obfuscated.app.lib.common.ErrorMessageEvent
import obfuscated.app.lib.common.EventDispatcher
import obfuscated.app.lib.common.SubscribedMethod
import org.greenrobot.eventbus.ThreadMode
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The card history store on the app's HISTORY_DB, through CardRepository. */
@RunWith(RobolectricTestRunner::class)
class CardHistoryStoreTest {
    @Before @After
    fun noDatabase() = dropDatabase()

    @Test
    fun readingsAreSavedAndQueriedPerCard() = runBlocking {
        val vm = MainViewModel()
        val repo = vm.getRepository()
        fun row(serial: String, money: Int, day: String, type: String) =
            CardHistory(0, "티머니", "", type, serial, "2024-$day:00:00", "", money, money)
        suspend fun read(serial: String, money: Int, day: String, type: String = "일반형") =
            SaveDataCoroutine(vm, CardInfo("티머니", serial, money, "2024-$day:00:00", type), row(serial, money, day, type))
        read("A1", 10000, "05-01 09")
        read("A1", 10000, "05-01 18") // same day and balance as the newest: skipped
        read("A1", 8750, "05-01 19")
        read("A1", 8750, "05-02 08") // another day: stored
        read("B2", 5000, "05-01 12", "어린이")
        repo.historyInsert(row("C3", 3000, "04-30 10", ""))
        read("C3", 3000, "05-01 10", "청소년") // fills the empty cardType

        assertEquals("Y", repo.getCardCheck("A1"))
        assertEquals("N", repo.getCardCheck("Z9"))
        val newest = repo.getCardDetailsBySerial("A1").first()!!
        assertEquals("2024-05-02 08:00:00" to 8750, newest.date to newest.nowMoney)
        assertEquals(listOf("A1" to 8750, "B2" to 5000, "C3" to 3000),
            repo.selectDistinctCard().first().map { it.serial to it.nowMoney }.sortedBy { it.first })
        assertEquals(listOf("A1", "B2", "C3"), repo.getCardViewData().first().map { it.serial }.sorted())
        assertEquals(listOf("05-02 08", "05-01 19", "05-01 12", "05-01 10", "05-01 09", "04-30 10"),
            repo.getAllList().map { it.date.substring(5, 13) })
        assertEquals(listOf("05-01 10", "04-30 10", "05-01 12", "05-02 08", "05-01 19", "05-01 09"),
            repo.getCardList().first().map { it.date.substring(5, 13) })
        assertEquals(setOf("청소년"), repo.getAllList().filter { it.serial == "C3" }.map { it.cardType }.toSet())
    }

    private val events = mutableListOf<String>()

    fun onError(event: ErrorMessageEvent) { events += event.message }

    @Test
    fun failedInsertPostsSaveError() = runBlocking {
        EventDispatcher.getDefault().subscribe(this@CardHistoryStoreTest, SubscribedMethod(CardHistoryStoreTest::class.java.getMethod("onError",
            ErrorMessageEvent::class.java), ErrorMessageEvent::class.java, ThreadMode.POSTING, 0, false))
        val vm = MainViewModel()
        HistoryModul.getInstance(app)!!.openHelper.writableDatabase
            .execSQL("CREATE TRIGGER no_insert BEFORE INSERT ON HISTORY_TB BEGIN SELECT RAISE(ABORT, 'disk full'); END")
        SaveDataCoroutine(vm, CardInfo("티머니", "A1", 1000, "2024-05-01 09:00:00", "일반형"),
            CardHistory(0, "티머니", "", "일반형", "A1", "2024-05-01 09:00:00", "", 1000, 1000))
        assertEquals(listOf("데이터 저장 에러 1_4"), events)
        assertEquals("N", vm.getRepository().getCardCheck("A1"))
    }

    @Test
    fun versionOneDatabaseOpensAtVersionTwo() = runBlocking {
        val file = app.getDatabasePath("HISTORY_DB").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE HISTORY_TB (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, compony TEXT NOT NULL, cardName TEXT NOT NULL, serial TEXT NOT NULL, date TEXT NOT NULL, state TEXT NOT NULL, ChangeMoney INTEGER NOT NULL, NowMoney INTEGER NOT NULL)")
            db.execSQL("INSERT INTO HISTORY_TB (compony, cardName, serial, date, state, ChangeMoney, NowMoney) VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("티머니", "출근", "A1", "2023-01-02 10:00:00", "", 0, 1250))
            db.version = 1
        }
        val row = CardRepository().getAllList().single()
        assertEquals(listOf<Any>("A1", "출근", "", 1250), listOf(row.serial, row.cardName, row.cardType, row.nowMoney))
        assertEquals(2, HistoryModul.getInstance(app)!!.openHelper.readableDatabase.version)
    }
}
