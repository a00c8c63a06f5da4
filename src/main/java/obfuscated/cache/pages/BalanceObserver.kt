/*
 * Hands each new balance to the fragment as plain digits: 12500 becomes "12500".
 */
package obfuscated.cache.pages

import androidx.lifecycle.Observer

/**
 * Speaks each balance read.
 */
class BalanceObserver(private val fragment: MainFragment) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.speakMessage(value.toString())
    }
}
