// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Parcelable;

public abstract class SafeParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
