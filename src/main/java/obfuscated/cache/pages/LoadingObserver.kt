/*
 * Acts only on false; true leaves the indicator as it is, and the cast requires the fragment's
 * host to be a BaseActivity.
 */
package obfuscated.cache.pages

import androidx.lifecycle.Observer

/**
 * Hides the activity's loading indicator once loading ends.
 */
class LoadingObserver(private val fragment: MainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            (fragment.requireActivity() as BaseActivity).hideLoading()
        }
    }
}
