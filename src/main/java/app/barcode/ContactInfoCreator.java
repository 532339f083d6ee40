/*
 * Decodes one Barcode.ContactInfo from a parcel in the SafeParcelable layout. personName is a
 * single nested object, while phones, emails and addresses are typed arrays whose elements are
 * rebuilt one by one by the matching Barcode CREATOR. urls is a plain string array. The loop is
 * bounded by the end offset from validateObjectHeader, and ensureAtEnd checks that the cursor
 * stops there.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.ContactInfo from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class ContactInfoCreator implements Parcelable.Creator<Barcode.ContactInfo> {
    @Override
    public final Barcode.ContactInfo createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        Barcode.PersonName personName = null;
        String title = null;
        String organization = null;
        // An absent array field leaves null, which is distinct from a present field holding zero
        // elements.
        Barcode.Phone[] phones = null;
        Barcode.Email[] emails = null;
        String[] urls = null;
        Barcode.Address[] addresses = null;
        // Field order does not matter, and a repeated id replaces the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                // A nested person name is read within its own header and end bound, so a bad inner
                // length fails there instead of here.
                personName = SafeParcelReader.createParcelable(parcel, header, Barcode.PersonName.CREATOR);
            } else if (fieldId == 3) {
                title = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                organization = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                phones = SafeParcelReader.createTypedArray(parcel, header, Barcode.Phone.CREATOR);
            } else if (fieldId == 6) {
                emails = SafeParcelReader.createTypedArray(parcel, header, Barcode.Email.CREATOR);
            } else if (fieldId == 7) {
                urls = SafeParcelReader.createStringArray(parcel, header);
            } else if (fieldId == 8) {
                addresses = SafeParcelReader.createTypedArray(parcel, header, Barcode.Address.CREATOR);
            } else {
                // Unknown ids are passed over by the size in their header, which keeps the cursor
                // aligned on the next field.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless the cursor finished exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.ContactInfo(personName, title, organization, phones, emails, urls, addresses);
    }

    @Override
    public final Barcode.ContactInfo[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
