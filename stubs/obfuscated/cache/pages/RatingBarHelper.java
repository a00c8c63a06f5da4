// Stand-in for an internal AppCompat helper that only the library fragments use.
package obfuscated.cache.pages;

import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RatingBarHelper {
    public Bitmap sampleTile;

    public RatingBarHelper(ProgressBar view) {
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }
}
