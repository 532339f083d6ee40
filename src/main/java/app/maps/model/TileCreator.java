package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import d.g.a.b.h.b0.l0.b_2;

/**
 * Rebuilds a Tile from a parcel by reading fields tagged with ids 2, 3 and 4, the same ids
 * Tile.writeToParcel uses.
 */
public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.i0(parcel);
        // A field missing from the parcel keeps this default, so a Tile without id 4 arrives with
        // null data.
        int width = 0;
        byte[] data = null;
        int height = 0;
        // Reads fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = b_2.X(parcel);
            int fieldId = b_2.O(header);
            if (fieldId == 2) {
                width = b_2.Z(parcel, header);
            } else if (fieldId == 3) {
                height = b_2.Z(parcel, header);
            } else if (fieldId != 4) {
                b_2.h0(parcel, header);
            } else {
                data = b_2.h(parcel, header);
            }
        }
        // Runs after the loop so the read position has reached the recorded end of the object.
        b_2.N(parcel, end);
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
