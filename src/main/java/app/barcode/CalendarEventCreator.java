/*
 * Decodes one Barcode.CalendarEvent from a parcel in the SafeParcelable layout. Ids 2 to 6 are
 * plain strings, while ids 7 and 8 are nested objects, each read through
 * Barcode.CalendarDateTime.CREATOR within its own header and end bound inside this object. After
 * the loop, ensureAtEnd confirms that the cursor stopped at this object's end.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.CalendarEvent from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class CalendarEventCreator implements Parcelable.Creator<Barcode.CalendarEvent> {
    @Override
    public final Barcode.CalendarEvent createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Any of these strings stays null when its id is absent from the parcel.
        String summary = null;
        String description = null;
        String location = null;
        String organizer = null;
        String status = null;
        // Start and end are decoded by the same CREATOR, so only the field id (7 or 8) decides
        // which one a value lands in. Either one stays null if it is missing.
        Barcode.CalendarDateTime start = null;
        Barcode.CalendarDateTime end = null;
        // Fields are accepted in any order, and a duplicate id replaces the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                summary = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                description = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                location = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                organizer = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 6) {
                status = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 7) {
                start = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
            } else if (fieldId == 8) {
                end = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws if the cursor is not exactly at objectEnd, for example when a nested
        // date-time read past its field.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new Barcode.CalendarEvent(summary, description, location, organizer, status, start, end);
    }

    @Override
    public final Barcode.CalendarEvent[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }
}
