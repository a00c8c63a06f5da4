// Stand-in for a type of Google Play services that only the library fragments use.
package obfuscated.cache.pages;

import android.os.Parcel;

import java.util.List;

public final class ParcelWriter {
    public static int beginObject(Parcel parcel, int header) {
        // Writes no header and gives 0, unlike Play services' SafeParcelWriter, which writes a
        // header and returns the parcel position that finishObject needs.
        return 0;
    }

    public static void finishObject(Parcel parcel, int start) {
    }

    public static void writeInt(Parcel parcel, int id, int value) {
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value) {
    }

    public static void writeList(Parcel parcel, int id, List value) {
    }
}
