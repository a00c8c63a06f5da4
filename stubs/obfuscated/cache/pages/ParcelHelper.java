// Stand-in for a type of the Google Mobile Ads SDK that only the library fragments use.
package obfuscated.cache.pages;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
    }
}
