/*
 * Decodes one Barcode.DriverLicense from a parcel in the SafeParcelable layout. All fourteen
 * fields are strings, read by id inside the bound from validateObjectHeader and checked by
 * ensureAtEnd before they go to the constructor. No value is parsed or validated here: dates,
 * gender and the zip code stay as raw strings, and any field the parcel lacks stays null.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.DriverLicense from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class DriverLicenseCreator implements Parcelable.Creator<Barcode.DriverLicense> {
    @Override
    public final Barcode.DriverLicense createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Every field defaults to null. For example, a parcel holding only id 11 gives a licence
        // with licenseNumber set and the other thirteen strings null.
        String documentType = null;
        String firstName = null;
        String middleName = null;
        String lastName = null;
        String gender = null;
        String addressStreet = null;
        String addressCity = null;
        String addressState = null;
        String addressZip = null;
        String licenseNumber = null;
        String issueDate = null;
        String expiryDate = null;
        String birthDate = null;
        String issuingCountry = null;
        // Fields may come in any order, and if an id repeats, the value read last wins.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                // Ids rise by one, from documentType at 2 up to issuingCountry at 15, in the same
                // order as the constructor's parameters. An id paired with the wrong variable
                // would put that value into the wrong slot of the result.
                documentType = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                firstName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                middleName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                lastName = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 6) {
                gender = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 7) {
                addressStreet = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 8) {
                addressCity = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 9) {
                addressState = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 10) {
                addressZip = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 11) {
                licenseNumber = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 12) {
                // The three date fields (ids 12 to 14) are kept exactly as the parcel's strings,
                // with no format check.
                issueDate = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 13) {
                expiryDate = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 14) {
                birthDate = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 15) {
                issuingCountry = SafeParcelReader.createString(parcel, header);
            } else {
                // Unknown ids are skipped by the size in their header, so the loop stays aligned
                // on the next field.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if the cursor is not exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.DriverLicense(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry);
    }

    @Override
    public final Barcode.DriverLicense[] newArray(int size) {
        return new Barcode.DriverLicense[size];
    }
}
