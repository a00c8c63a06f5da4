/*
 * Shows each value of the observed LiveData as a short toast in the fragment's context; the class
 * is open so StatusObserver can reuse it unchanged.
 */
package obfuscated.cache.pages

import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Shows each text as a toast.
 */
open class MessageObserver(private val fragment: MainFragment) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}
