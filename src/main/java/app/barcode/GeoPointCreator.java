package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.GeoPoint from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class GeoPointCreator implements Parcelable.Creator<Barcode.GeoPoint> {
    @Override
    public final Barcode.GeoPoint createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // A missing coordinate stays 0.0, which is itself a valid position, so absence cannot be
        // told apart from zero.
        double latitude = 0;
        double longitude = 0;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                latitude = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId == 3) {
                longitude = SafeParcelReader.readDouble(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the fields do not end exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Both arguments are doubles, so swapping latitude and longitude compiles without warning.
        return new Barcode.GeoPoint(latitude, longitude);
    }

    @Override
    public final Barcode.GeoPoint[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
