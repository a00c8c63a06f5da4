// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListParcelableCreator implements Parcelable.Creator<ListParcelable> {
    @Override
    public ListParcelable createFromParcel(Parcel parcel) {
        // Reads nothing and gives null, whereas a Parcelable creator builds the object from the
        // parcel's data.
        return null;
    }

    @Override
    public ListParcelable[] newArray(int size) {
        return new ListParcelable[size];
    }
}
