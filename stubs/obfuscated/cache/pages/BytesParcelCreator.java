// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Parcel;
import android.os.Parcelable;

public final class BytesParcelCreator implements Parcelable.Creator<BytesParcel> {
    @Override
    public BytesParcel createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public BytesParcel[] newArray(int size) {
        return new BytesParcel[size];
    }
}
