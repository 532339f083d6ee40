package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.internal.parcel.ParcelReader;

/**
 * Rebuilds a StringHolder from a Parcel, skipping every field other than id 2.
 */
public final class StringCreator implements Parcelable.Creator {
    /**
     * Reads a StringHolder from a Parcel: field 2 holds the string; other fields are skipped.
     *
     * @param parcel the {@link Parcel} a StringHolder object was written into.
     * @return A StringHolder object instance.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = ParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, so a StringHolder may hold null.
        String value = null;
        while (parcel.dataPosition() < validate) {
            int header = ParcelReader.readHeader(parcel);
            int erase = ParcelReader.getFieldId(header);
            if (erase != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
            } else {
                value = ParcelReader.createString(parcel, header);
            }
        }
        // Confirms that reading ended exactly at the object's recorded end.
        ParcelReader.ensureAtEnd(parcel, validate);
        return new StringHolder(value);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringHolder[size];
    }
}
