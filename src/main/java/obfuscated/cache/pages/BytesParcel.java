/*
 * Carries a version number and a byte array between processes in the safe-parcel format, with a
 * static Creator for reading it back.
 */
package obfuscated.cache.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BytesParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BytesParcel> CREATOR = new BytesParcelCreator();
    public final byte[] data;
    public final int version;

    public BytesParcel(int version, byte[] data) {
        this.version = version;
        this.data = data;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Both fields are written between beginObject and finishObject, which takes the start
        // position beginObject returned; version is field 1 and data is field 2, ids the reading
        // Creator must match.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.finishObject(parcel, start);
    }
}
