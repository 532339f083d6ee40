/*
 * Decodes one Barcode.WiFi from a parcel in the SafeParcelable layout: two strings and an int,
 * read by id within the bound from validateObjectHeader and checked by ensureAtEnd. The strings
 * and the encryption code pass through unchanged.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.WiFi from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class WiFiCreator implements Parcelable.Creator<Barcode.WiFi> {
    @Override
    public final Barcode.WiFi createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave ssid and password null and encryptionType 0. For example, a parcel
        // with only id 2 yields a network name with no password.
        String ssid = null;
        String password = null;
        int encryptionType = 0;
        // Fields are accepted in any order, and a repeated id replaces the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                ssid = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                password = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                encryptionType = SafeParcelReader.readInt(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless the cursor is exactly at objectEnd.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.WiFi(ssid, password, encryptionType);
    }

    @Override
    public final Barcode.WiFi[] newArray(int size) {
        return new Barcode.WiFi[size];
    }
}
