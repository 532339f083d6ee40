package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates a LatLng object from a Parcel.
 */
public final class LatLngCreator implements Parcelable.Creator {
    /**
     * Reads a LatLng from a Parcel: field 2 holds the latitude, field 3 the longitude; other
     * fields are skipped.
     *
     * @param parcel the {@link Parcel} a LatLng object was written into.
     * @return A LatLng object instance.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until the end position returned by the header check, so the reader stays
        // within this object's data.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A missing latitude or longitude field leaves that coordinate at 0.
        double latitude = 0;
        double longitude = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Id 2 is latitude and id 3 is longitude; any other id is skipped.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    longitude = SafeParcelReader.readDouble(parcel, header);
                }
            } else {
                latitude = SafeParcelReader.readDouble(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLng[size];
    }
}
