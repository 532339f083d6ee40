/*
 * Decodes one Barcode.Email from a parcel in the SafeParcelable layout: an int type under id 2 and
 * three strings under ids 3 to 5, read within the bound from validateObjectHeader. ensureAtEnd
 * checks that the cursor stops at that bound.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.Email from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class EmailCreator implements Parcelable.Creator<Barcode.Email> {
    @Override
    public final Barcode.Email createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave type at 0 and the strings at null. For example, a parcel with only
        // id 3 yields an email with an address and no subject or body.
        int type = 0;
        String address = null;
        String subject = null;
        String body = null;
        // The order of fields is free, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                type = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                address = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                subject = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                body = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless the cursor is exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.Email(type, address, subject, body);
    }

    @Override
    public final Barcode.Email[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
