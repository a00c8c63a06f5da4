/*
 * Saves a card reading in the background, choosing by the repository's check result between a
 * first history row and an addition to an existing card's history. Failures are reported as
 * error-message events or printed stack traces, never thrown to the caller.
 */
package obfuscated.cache.pages

import android.util.Log
import com.pritedex.cardreader.DefaultApplication
import com.pritedex.cardreader.R
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.bean.CardInfo
import java.time.LocalDate
import obfuscated.app.lib.common.ErrorMessageEvent
import obfuscated.app.lib.common.EventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun SaveDataCoroutine(viewModel: MainViewModel, newCard: CardInfo, newCardHistory: CardHistory) {
    // Repository work runs on Dispatchers.IO, and the function returns only when this block
    // finishes.
    withContext(Dispatchers.IO) {
        try {
            // Any result other than "Y" or "N" falls to the final branch and posts an error event.
            val checkCard = viewModel.getRepository().getCardCheck(newCard.cardSerial)
            if (checkCard == "Y") {
                // 기존 데이터가 있습니다.
                val list = viewModel.getRepository().getCardDetailsBySerial(newCard.cardSerial)
                // A null first item ends the save with nothing written, and an empty flow makes
                // first() throw into the outer catch.
                val recentHistory = list.first() ?: return@withContext

                // Only the text before the first space is parsed, so two readings on the same day
                // compare equal whatever their time.
                val newCardDate = LocalDate.parse(newCard.date.split(" ")[0], viewModel.dateFormatter)
                val recentHistoryDate = LocalDate.parse(recentHistory.date.split(" ")[0], viewModel.dateFormatter)

                // 날짜와 남은 금액이 같은 기록인지 아닌지 체크
                if (recentHistoryDate == newCardDate && recentHistory.nowMoney == newCard.cardBalance) {
                    Log.e("date same", "date same")
                } else {
                    // 다른 기록이면 새 기록을 추가합니다. 카드의 별명은 새 기록에도 이어집니다.
                    try {
                        viewModel.getRepository().historyInsert(newCardHistory.copy(cardName = recentHistory.cardName))
                    } catch (e: Exception) {
                        val message = DefaultApplication.instance.getString(R.string.error_insert1_4)
                        EventDispatcher.getDefault().post(ErrorMessageEvent(message))
                    }
                }
                // 카드 종류가 비어 있으면 새 카드의 종류로 갱신합니다.
                if (recentHistory.cardType == "") {
                    // This runs whether or not a row was inserted, and its exceptions reach the
                    // outer catch instead of posting an event.
                    viewModel.getRepository().cardTypeUpdate(recentHistory.serial, newCard.cardType)
                }
            } else if (checkCard == "N") {
                // 처음으로 기록되는 데이터입니다.
                try {
                    viewModel.getRepository().historyInsert(newCardHistory)
                } catch (e: Exception) {
                    val message = DefaultApplication.instance.getString(R.string.error_insert1_4)
                    EventDispatcher.getDefault().post(ErrorMessageEvent(message))
                }
            } else {
                // 둘 다 아닌 오류
                val message = DefaultApplication.instance.getString(R.string.error_balance1_1)
                EventDispatcher.getDefault().post(ErrorMessageEvent(message))
            }
        } catch (e: Exception) {
            // Errors outside the inner insert catches, such as a failed date parse, are only
            // printed.
            e.printStackTrace()
        }
    }
}
