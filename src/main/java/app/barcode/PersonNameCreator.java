/*
 * Decodes one Barcode.PersonName from a parcel in the SafeParcelable layout. Seven strings, ids 2
 * to 8, are read within the bound from validateObjectHeader, checked by ensureAtEnd, and passed to
 * the constructor in id order. formattedName and the separate name parts are read independently,
 * and nothing here builds one from the others.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.PersonName from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class PersonNameCreator implements Parcelable.Creator<Barcode.PersonName> {
    @Override
    public final Barcode.PersonName createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Each part defaults to null. For example, a parcel carrying only id 2 gives a name with
        // formattedName set and first, middle and last all null.
        String formattedName = null;
        String pronunciation = null;
        String prefix = null;
        String first = null;
        String middle = null;
        String last = null;
        String suffix = null;
        // The fields may arrive in any order, and a duplicate id keeps the value read last.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                formattedName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                pronunciation = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                prefix = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 6) {
                middle = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 7) {
                last = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 8) {
                suffix = SafeParcelReader.createString(parcel, header);
            } else {
                // Ids this reader does not handle are skipped by their header size, so the
                // following fields are still read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if reading did not end exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.PersonName(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }

    @Override
    public final Barcode.PersonName[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
