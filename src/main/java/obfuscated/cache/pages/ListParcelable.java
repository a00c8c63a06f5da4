/*
 * Parcelable carrying a list and a boolean flag in the safe-parcel format, with a static Creator
 * for reading it back.
 */
package obfuscated.cache.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class ListParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new ListParcelableCreator();
    public final boolean value;
    public final List items;

    /**
     * Keeps the list reference it is given without copying it, so later changes by the caller show
     * up in what gets written.
     */
    public ListParcelable(List list, boolean value) {
        this.value = value;
        this.items = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The boolean is field 2 and the list field 3, written between beginObject and
        // finishObject; no field 1 is written, and the Creator must read the same ids.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 2, this.value);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.finishObject(parcel, start);
    }
}
