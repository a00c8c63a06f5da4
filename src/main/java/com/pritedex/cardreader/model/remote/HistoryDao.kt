/*
 * Room DAO for HISTORY_TB, where a serial can appear in several rows, each with a date. The update
 * and delete queries change every row of a serial. The Flow queries re-emit on table changes,
 * while the suspend queries return a single result.
 */
package com.pritedex.cardreader.model.remote

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pritedex.cardreader.model.bean.CardHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE) // 중복 데이터는 무시
    suspend fun cardHistoryInsert(history: CardHistory)


    /**
     * Renames every row that shares this serial; if no row matches, nothing changes.
     */
    @Query("UPDATE HISTORY_TB SET cardName = :userName WHERE serial = :serial")
    suspend fun updateUserName(serial: String, userName: String)

    /**
     * Returns null when no row has this serial.
     */
    @Query("SELECT cardName FROM HISTORY_TB WHERE serial = :serial LIMIT 1")
    suspend fun getCardNickname(serial: String): String?


    @Query("DELETE FROM HISTORY_TB WHERE serial = :serial")
    suspend fun deleteCardBySerial(serial: String)

    /**
     * Gives one row per serial, with the groups ordered by the date of the row SQLite keeps;
     * selectDistinctCard is the query that picks each serial's newest row explicitly.
     */
    @Query("SELECT * FROM HISTORY_TB GROUP BY serial ORDER BY date DESC")
    fun getCardViewData(): Flow<List<CardHistory>>

    /**
     * Emits null while no row matches. If several match, only the newest is delivered.
     */
    @Query("SELECT * FROM HISTORY_TB WHERE serial = :serial ORDER BY date DESC")
    fun getCardWithDetails(serial: String): Flow<CardHistory?>

    /**
     * The newest row of each serial, by date.
     */
    @Query("SELECT h.* FROM HISTORY_TB h JOIN (SELECT serial, MAX(date) AS MaxDate FROM HISTORY_TB GROUP BY serial) groupedH ON h.serial = groupedH.serial AND h.date = groupedH.MaxDate")
    fun selectDistinctCard(): Flow<List<CardHistory>>

    @Query("SELECT * FROM HISTORY_TB ORDER BY date DESC")
    suspend fun getAllList(): List<CardHistory>

    @Query(value = "UPDATE HISTORY_TB SET cardType = :cardType WHERE serial = :serial")
    suspend fun updateCardType(serial: String,  cardType: String)

    @Query("SELECT COUNT(*) FROM HISTORY_TB WHERE serial = :serial")
    suspend fun getCardCheckCount(serial: String): Int

    /**
     * Ordered by id, highest first, rather than by date.
     */
    @Query("SELECT * FROM HISTORY_TB ORDER BY id DESC")
    fun getCardList():Flow<List<CardHistory>>
}
