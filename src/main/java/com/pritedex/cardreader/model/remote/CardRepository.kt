/*
 * Gathers card data behind one class: a card-info stream from CardLoad, plus reads and writes of
 * the history table through the DAO that HistoryModul provides. Callers start a read with
 * getCardLoadInfo(intent) and observe the result through getCardInfo. The history methods pass
 * straight to HistoryDao. Those returning Flow re-emit whenever the table changes, while the
 * suspend ones run once.
 */
package com.pritedex.cardreader.model.remote

import android.content.Intent
import com.pritedex.cardreader.DefaultApplication
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.bean.CardInfo
import com.pritedex.cardreader.model.modul.CardLoad
import com.pritedex.cardreader.model.modul.HistoryModul
import kotlinx.coroutines.flow.Flow

class CardRepository {

    val cardLoad: CardLoad by lazy{CardLoad()}

    /**
     * Reading cardLoad here runs its lazy initializer during construction, so CardLoad is created
     * together with the repository.
     */
    private val cardInfo: Flow<CardInfo> = cardLoad.cardInfo // CardLoad의 cardInfo 가져오기

    // Flow를 반환하는 함수 구현
    fun getCardInfo(): Flow<CardInfo> = cardInfo

    private val historyModul  by lazy{
        // Built on the first DAO call; the !! throws NullPointerException if getInstance returns
        // null.
        HistoryModul.getInstance(DefaultApplication.instance)!!
    }


    suspend fun getCardLoadInfo(intent: Intent) {
        cardLoad.getCardInfo(intent)  // 태그 정보를 가져오는 메서드 호출
    }


    fun getCardViewData() : Flow<List<CardHistory>> {
        return historyModul.historyDao().getCardViewData()
    }

    fun getCardDetailsBySerial(serial : String) : Flow<CardHistory?> {
        return historyModul.historyDao().getCardWithDetails(serial)

    }

    suspend fun getAllList() :  List<CardHistory> {
       return   historyModul.historyDao().getAllList()
    }

    suspend fun deleteCard(serial : String) {
        // Removes every history row with this serial, not only the newest one.
        historyModul.historyDao().deleteCardBySerial(serial)
    }

    suspend fun settingNickName(serial: String, nickName: String) {
        return historyModul.historyDao().updateUserName(serial,nickName)
    }

    fun selectDistinctCard() : Flow<List<CardHistory>>{
        return historyModul.historyDao().selectDistinctCard()
    }
    suspend fun historyInsert(cardHistory: CardHistory) {
        historyModul.historyDao().cardHistoryInsert(cardHistory)
    }

    suspend fun cardTypeUpdate(serialHex: String, type: String) {
        historyModul.historyDao().updateCardType(serialHex,type)
    }

    suspend fun getCardCheck(serial: String) : String{

        // Any matching row counts: a count of 3 gives "Y", and 0 gives "N".
        return if(historyModul.historyDao().getCardCheckCount(serial)>0){
           "Y"
        }else{
            "N"
        }
    }

    fun getCardList() : Flow<List<CardHistory>>{
        return historyModul.historyDao().getCardList()
    }
}
