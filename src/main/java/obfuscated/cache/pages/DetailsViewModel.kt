/*
 * Creates its CardRepository on first use and runs deletions in viewModelScope, which cancels them
 * when the view model is cleared.
 */
package obfuscated.cache.pages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritedex.cardreader.model.remote.CardRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DetailsViewModel : ViewModel() {
    private val cardRepository by lazy { CardRepository() }

    /**
     * Removes the card and all its readings.
     */
    fun deleteCard(serial: String): Job = viewModelScope.launch { cardRepository.deleteCard(serial) }
}
