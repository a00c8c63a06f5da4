/*
 * Holds the card reader screen's state. At construction it collects card readings from
 * CardRepository and shows a toast for each. It then publishes the reading to cardInfoLiveData and
 * builds a CardHistory from it. A new coroutine passes the reading and that history to
 * SaveDataCoroutine. The other LiveData fields carry balance, status, message, error and loading
 * values. fetchHistory mirrors the repository's card list into historyLiveData. lastCardHistory
 * holds the latest entry, set either from a reading or by updateLastHistory.
 */
package obfuscated.cache.pages

import android.os.Build
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Intent
import com.pritedex.cardreader.DefaultApplication
import com.pritedex.cardreader.model.bean.CardHistory
import com.pritedex.cardreader.model.bean.CardInfo
import com.pritedex.cardreader.model.remote.CardRepository
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {
    /**
     * Init reads it at once, so in practice the repository is built during construction.
     */
    private val cardRepository by lazy { CardRepository() }

    val cardInfoLiveData by lazy { MutableLiveData<CardInfo>() }

    var lastCardHistory: CardHistory? = null

    val historyLiveData by lazy { MutableLiveData<List<CardHistory>>() }

    val statusLiveData by lazy { MutableLiveData<String>() }

    val messageLiveData by lazy { MutableLiveData<String>() }

    @RequiresApi(Build.VERSION_CODES.O)
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    // Passed unchanged into every new CardHistory as its state
    val initialState = ""

    init {
        viewModelScope.launch {
            cardRepository.getCardInfo()
                .collect { response ->
                    Toast.makeText(DefaultApplication.instance, "카드 읽기에 성공 하였습니다.", Toast.LENGTH_SHORT).show()
                    // LiveData.value may only be set on the main thread.
                    withContext(Dispatchers.Main) {
                        cardInfoLiveData.value = response
                    }

                    lastCardHistory = CardHistory(
                        0,
                        response.cardName,
                        "",
                        response.cardType,
                        response.cardSerial,
                        response.date.toString(),
                        initialState,
                        response.cardBalance,
                        response.cardBalance
                    )

                    // Taking a local copy means the save uses this reading's entry, even if
                    // lastCardHistory changes before the save runs.
                    val history = lastCardHistory!!
                    // The save runs in its own coroutine, so collection moves on to the next
                    // reading without waiting for it.
                    viewModelScope.launch {
                        async {
                            SaveDataCoroutine(this@MainViewModel, response, history)
                        }.await()
                    }
                }
        }
    }

    val balanceLiveData by lazy { MutableLiveData<Int>() }

    val errorLiveData by lazy { MutableLiveData<String>() }

    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    fun getRepository(): CardRepository = cardRepository

    suspend fun getCardLoadInfo(intent: Intent) = cardRepository.getCardLoadInfo(intent)

    /**
     * Keeps historyLiveData at every stored reading, newest first, for as long as the view model
     * lives.
     */
    fun fetchHistory() {
        viewModelScope.launch {
            cardRepository.getCardList().collect { historyLiveData.value = it }
        }
    }

    fun updateLastHistory(item: CardHistory) {
        lastCardHistory = item
    }
}
