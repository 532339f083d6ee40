/*
 * Decodes one Barcode.CalendarDateTime from a parcel in the SafeParcelable layout. The end offset
 * from validateObjectHeader bounds a loop that reads each field header and picks the reader by id:
 * ints for ids 2 to 7, a boolean for 8 and a string for 9. ensureAtEnd checks that the cursor
 * stops exactly at that end before the constructor gets the eight values.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.CalendarDateTime from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class CalendarDateTimeCreator implements Parcelable.Creator<Barcode.CalendarDateTime> {
    @Override
    public final Barcode.CalendarDateTime createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: every date and time part is 0, utc is false and
        // rawValue is null. For example, a parcel carrying only the year field gives that year
        // with month, day, hours, minutes and seconds all 0.
        int year = 0;
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        boolean utc = false;
        String rawValue = null;
        // The order of fields does not matter, and a repeated id keeps the value read last.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                year = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                month = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 4) {
                day = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 5) {
                hours = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 6) {
                minutes = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 7) {
                seconds = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 8) {
                // utc is taken only from id 8, and nothing here derives it from rawValue.
                utc = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 9) {
                rawValue = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless the cursor sits exactly at objectEnd, so a field that overran the
        // object is reported instead of corrupting what follows.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, utc, rawValue);
    }

    @Override
    public final Barcode.CalendarDateTime[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
