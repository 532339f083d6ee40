/*
 * Carries one tile as a width, a height and an optional byte array, all public and final.
 * writeToParcel stores them under ids 2, 3 and 4, which TileCreator reads back by id.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "TileCreator")
@SafeParcelable.Reserved({1})
public final class Tile extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<Tile> CREATOR = new TileCreator();
    // May be null. The array is kept and written by reference, and final fixes only the reference,
    // not the bytes inside.
    @Nullable
    @SafeParcelable.Field(id = 4)
    public final byte[] data;
    @SafeParcelable.Field(id = 3)
    public final int height;
    @SafeParcelable.Field(id = 2)
    public final int width;

    @SafeParcelable.Constructor
    public Tile(@SafeParcelable.Param(id = 2) int width, @SafeParcelable.Param(id = 3) int height, @Nullable @SafeParcelable.Param(id = 4) byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The start recorded here is closed by finishObjectHeader after all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.width);
        SafeParcelWriter.writeInt(parcel, 3, this.height);
        // Because of the false, a null array writes no field, and TileCreator then leaves data
        // null.
        SafeParcelWriter.writeByteArray(parcel, 4, this.data, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
