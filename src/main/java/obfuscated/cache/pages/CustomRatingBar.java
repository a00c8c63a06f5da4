/*
 * A RatingBar styled with the appcompat ratingBarStyle attribute whose attribute loading and
 * measuring depend on a RatingBarHelper.
 */
package obfuscated.cache.pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.R;

public final class CustomRatingBar extends RatingBar {
    public final RatingBarHelper helper;

    public CustomRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeChecker.checkTheme(getContext(), this);
        this.helper = new RatingBarHelper(this);
        // The helper is built and loads its attributes after the theme check, and onMeasure later
        // reads its sampleTile.
        this.helper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override // android.view.View
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = this.helper.sampleTile;
        if (bitmap != null) {
            // With a sample tile the width becomes tile width times the star count, for example a
            // 16-pixel tile and 5 stars ask for 80, resolved against the width spec; the height
            // keeps what super.onMeasure set.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
