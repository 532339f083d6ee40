/*
 * Rebuilds a Tile from a parcel written by Tile.writeToParcel, reading width, height and data by
 * field id in whatever order they appear.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these starting values. For example, a parcel holding
        // only id 2 = 256 yields a Tile with width 256, height 0 and null data.
        int width = 0;
        byte[] data = null;
        int height = 0;
        // Reads fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                width = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                height = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                data = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end, and throws on a mismatch
        // instead of returning a Tile.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Tile(width, height, data);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Tile[size];
    }
}
