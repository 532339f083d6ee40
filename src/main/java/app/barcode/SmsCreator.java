package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.Sms from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class SmsCreator implements Parcelable.Creator<Barcode.Sms> {
    @Override
    public final Barcode.Sms createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Both fields default to null when their id is missing.
        String phoneNumber = null;
        String message = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                phoneNumber = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                message = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when reading does not end exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Both arguments are Strings, so swapping phoneNumber and message compiles without
        // warning.
        return new Barcode.Sms(phoneNumber, message);
    }

    @Override
    public final Barcode.Sms[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
