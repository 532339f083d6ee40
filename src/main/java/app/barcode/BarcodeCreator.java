/*
 * Decodes one Barcode from a parcel in the SafeParcelable layout. validateObjectHeader gives the
 * offset where the object ends, and the loop reads one field header at a time and dispatches on
 * its id. ensureAtEnd then checks that the cursor stopped exactly there, before the sixteen
 * collected values go to the Barcode constructor. Nested values such as email, contact info or
 * driver licence are decoded by their own CREATOR, each inside its own bounds within this object.
 */
package app.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class BarcodeCreator implements Parcelable.Creator<Barcode> {
    @Override
    public final Barcode createFromParcel(Parcel parcel) {
        // This must run before anything else is read: it consumes the object header and returns
        // the end bound that both the loop and ensureAtEnd rely on.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: 0 for the ints, null for objects and arrays, and
        // false for encrypted. For example, a parcel holding only ids 2 and 4 yields a Barcode
        // with format and rawValue set and everything else at these values.
        int format = 0;
        String displayValue = null;
        String rawValue = null;
        int valueFormat = 0;
        Point[] cornerPoints = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.WiFi wiFi = null;
        Barcode.UrlBookmark urlBookmark = null;
        Barcode.GeoPoint geoPoint = null;
        Barcode.CalendarEvent calendarEvent = null;
        Barcode.ContactInfo contactInfo = null;
        Barcode.DriverLicense driverLicense = null;
        byte[] rawBytes = null;
        boolean encrypted = false;
        // Fields may arrive in any order, and a repeated id overwrites the value read earlier.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                format = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                displayValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                rawValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                valueFormat = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 6) {
                // Each element of the corner array is rebuilt by Point.CREATOR, and the field
                // stays null rather than empty when id 6 is absent.
                cornerPoints = SafeParcelReader.createTypedArray(parcel, header, Point.CREATOR);
            } else if (fieldId == 7) {
                email = SafeParcelReader.createParcelable(parcel, header, Barcode.Email.CREATOR);
            } else if (fieldId == 8) {
                phone = SafeParcelReader.createParcelable(parcel, header, Barcode.Phone.CREATOR);
            } else if (fieldId == 9) {
                sms = SafeParcelReader.createParcelable(parcel, header, Barcode.Sms.CREATOR);
            } else if (fieldId == 10) {
                wiFi = SafeParcelReader.createParcelable(parcel, header, Barcode.WiFi.CREATOR);
            } else if (fieldId == 11) {
                urlBookmark = SafeParcelReader.createParcelable(parcel, header, Barcode.UrlBookmark.CREATOR);
            } else if (fieldId == 12) {
                geoPoint = SafeParcelReader.createParcelable(parcel, header, Barcode.GeoPoint.CREATOR);
            } else if (fieldId == 13) {
                calendarEvent = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarEvent.CREATOR);
            } else if (fieldId == 14) {
                contactInfo = SafeParcelReader.createParcelable(parcel, header, Barcode.ContactInfo.CREATOR);
            } else if (fieldId == 15) {
                driverLicense = SafeParcelReader.createParcelable(parcel, header, Barcode.DriverLicense.CREATOR);
            } else if (fieldId == 16) {
                rawBytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (fieldId == 17) {
                encrypted = SafeParcelReader.readBoolean(parcel, header);
            } else {
                // Skipping moves past the field by the size in its header, so a field this reader
                // does not know leaves the cursor on the next header.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if the cursor is not exactly at objectEnd, which catches a field whose
        // length ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode(format, displayValue, rawValue, valueFormat, cornerPoints, email, phone, sms, wiFi, urlBookmark, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, encrypted);
    }

    @Override
    public final Barcode[] newArray(int size) {
        return new Barcode[size];
    }
}
