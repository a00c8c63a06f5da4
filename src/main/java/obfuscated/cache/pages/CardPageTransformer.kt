/*
 * Shifts each page against its position: with an offset of 20 and a margin of 10, the page at
 * position 1 moves 1 × (2 × 20 + 10) = 50 px left.
 */
package obfuscated.cache.pages

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Moves each page towards the current one, so the neighbours' edges show beside it.
 */
class CardPageTransformer(private val pageMarginPx: Float, private val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * (2 * offsetPx + pageMarginPx)
    }
}
