package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.Phone from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class PhoneCreator implements Parcelable.Creator<Barcode.Phone> {
    @Override
    public final Barcode.Phone createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // type defaults to 0 and number to null when their ids are absent.
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                number = SafeParcelReader.createString(parcel, header);
            } else {
                // Unknown ids are stepped over by their stated size, so extra fields do not break
                // the read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws on a length mismatch.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Phone(type, number);
    }

    @Override
    public final Barcode.Phone[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
