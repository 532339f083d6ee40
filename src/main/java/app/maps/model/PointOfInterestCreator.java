/*
 * Decodes a point of interest from a safe-parcel: its position (id 2), title (3) and snippet (4).
 * It reads field headers until the end offset taken from the object header, then builds the
 * PointOfInterest from the three values.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Rebuilds a PointOfInterest from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field stays null.
 */
public final class PointOfInterestCreator implements Parcelable.Creator<PointOfInterest> {
    @Override
    public final PointOfInterest createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        // If an id repeats, the later value wins; the position is decoded through LatLng.CREATOR.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId == 3) {
                title = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                snippet = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the last field does not end exactly at the object's end, so a malformed
        // parcel is not returned half-read.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new PointOfInterest(position, title, snippet);
    }

    @Override
    public final PointOfInterest[] newArray(int size) {
        return new PointOfInterest[size];
    }
}
