/*
 * Reads the current card's serial from preferences and does nothing when none is stored.
 */
package obfuscated.cache.pages

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pritedex.cardreader.ui.DetailsActivity
import kotlinx.coroutines.launch

/**
 * Deletes the card whose history is shown (the main screen's current card), then closes.
 */
class DeleteCardClickListener(private val activity: DetailsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val serial = PrefUtil.getPreferences().getString("serial", null) ?: return
        // Uses the activity's own DetailsViewModel, so the delete runs in that view model's scope.
        val viewModel = ViewModelProvider(activity)[DetailsViewModel::class.java]
        activity.lifecycleScope.launch {
            // join suspends until the delete job ends, so finish only runs after the delete.
            viewModel.deleteCard(serial).join()
            activity.finish()
        }
    }
}
