package com.pritedex.cardreader.model.remote

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pritedex.cardreader.model.bean.CardHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface HistoryDao {
    /**
     * A row that collides with an existing key is dropped silently, and the stored row stays
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE) // 중복 데이터는 무시
    suspend fun cardHistoryInsert(history: CardHistory)


    @Query("UPDATE CardHistory SET userName = :userName WHERE serial = :serial")
    suspend fun updateUserName(serial: String, userName: String)

    @Query("SELECT userName FROM CardHistory WHERE serial = :serial limit 1")
    suspend fun getCardNickname(serial: String): String?


    @Query("DELETE FROM CardHistory WHERE serial = :serial")
    suspend fun deleteCardBySerial(serial: String)

    @Query("SELECT * FROM CardHistory ORDER BY itemIdx")
    fun getCardViewData(): Flow<List<CardHistory>>

    /**
     * Emits null while no row matches. If several match, only the first is delivered.
     */
    @Query("SELECT serial, count, userName,serialList,balanceList,idxList,objIdList,objNaList,cardType,itemIdx FROM CardHistory WHERE serial = :serial ")
    fun getCardWithDetails(serial: String): Flow<CardHistory?>

    /**
     * One row per serial. SQLite takes the other columns from an arbitrary row of each group.
     */
    @Query("SELECT serial, count,userName,serialList,balanceList,idxList,objIdList,objNaList,cardType,itemIdx FROM CardHistory GROUP BY serial")
    fun selectDistinctCard(): Flow<List<CardHistory>>

    @Query("SELECT serial, userName, serialList, balanceList, idxList, objIdList, objNaList, cardType, itemIdx, count FROM CardHistory")
    suspend fun getAllList(): List<CardHistory>

    @Query(value = "UPDATE CardHistory SET cardType = :cardType WHERE serial = :serial")
    suspend fun updateCardType(serial: String,  cardType: String)

    /**
     * Yields 0, never null, when the serial is absent.
     */
    @Query("SELECT COUNT(*) AS count FROM CardHistory WHERE serial = :serial")
    suspend fun getCardCheckCount(serial: String): Int

    @Query("SELECT * FROM CardHistory")
    fun getCardList():Flow<List<CardHistory>>
}
