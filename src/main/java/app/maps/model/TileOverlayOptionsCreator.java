package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import d.g.a.b.h.b0.l0.b_2;

/**
 * Rebuilds TileOverlayOptions from a parcel. Field ids 2 to 6 map to the constructor arguments in
 * the order they are passed.
 */
public final class TileOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.i0(parcel);
        IBinder binder = null;
        boolean firstFlag = false;
        float firstFloat = 0.0f;
        // Defaults to true when id 5 is missing from the parcel. All other missing fields default
        // to null, false or 0.
        boolean secondFlag = true;
        float secondFloat = 0.0f;
        // Reads fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = b_2.X(parcel);
            int fieldId = b_2.O(header);
            if (fieldId == 2) {
                // Id 2 carries a binder, not a plain value, so it is read with b_2.Y.
                binder = b_2.Y(parcel, header);
            } else if (fieldId == 3) {
                firstFlag = b_2.P(parcel, header);
            } else if (fieldId == 4) {
                firstFloat = b_2.V(parcel, header);
            } else if (fieldId == 5) {
                secondFlag = b_2.P(parcel, header);
            } else if (fieldId != 6) {
                // Any id other than 2 to 6 is skipped, so parcels from a writer that adds fields
                // can still be read.
                b_2.h0(parcel, header);
            } else {
                secondFloat = b_2.V(parcel, header);
            }
        }
        // Runs after the loop so the read position has reached the recorded end of the object.
        b_2.N(parcel, end);
        return new TileOverlayOptions(binder, firstFlag, firstFloat, secondFlag, secondFloat);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
