package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.Address from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class AddressCreator implements Parcelable.Creator<Barcode.Address> {
    @Override
    public final Barcode.Address createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults apply when an id is absent: type 0 and null addressLines.
        int type = 0;
        String[] addressLines = null;
        // Each pass consumes one whole field, so the position always moves toward objectEnd.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                addressLines = SafeParcelReader.createStringArray(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the read position is not exactly objectEnd, so a malformed parcel fails
        // instead of shifting later reads.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Address(type, addressLines);
    }

    @Override
    public final Barcode.Address[] newArray(int size) {
        return new Barcode.Address[size];
    }
}
