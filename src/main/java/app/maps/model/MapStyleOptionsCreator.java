package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * Rebuilds a MapStyleOptions from a Parcel, skipping every field other than id 2.
 */
public final class MapStyleOptionsCreator implements Parcelable.Creator {
    /**
     * Reads a MapStyleOptions from a Parcel: field 2 holds the string; other fields are skipped.
     *
     * @param parcel the {@link Parcel} a MapStyleOptions object was written into.
     * @return A MapStyleOptions object instance.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object ends; the loop reads up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, so a MapStyleOptions may hold null.
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Skipping by the header's recorded size keeps the next header read aligned.
            if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        // Confirms that reading ended exactly at the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MapStyleOptions(value);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's runtime type is MapStyleOptions[], although the raw Creator declares
        // Object[], so callers can cast it.
        return new MapStyleOptions[size];
    }
}
