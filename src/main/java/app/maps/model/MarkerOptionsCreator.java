/*
 * Decodes a marker's options from a safe-parcel. The object header gives the offset where the
 * object ends, and each field header names an id from 2 to 15. The value for that id overwrites a
 * local that starts at its default. When the loop reaches the end offset, the fourteen values go
 * to the MarkerOptions constructor in id order, from position (2) to z-index (15).
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Rebuilds a MarkerOptions from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps the default of MarkerOptions().
 */
public final class MarkerOptionsCreator implements Parcelable.Creator<MarkerOptions> {
    @Override
    public final MarkerOptions createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object's data ends;
        // the loop below must stop there.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder iconBinder = null;
        // These starting values are what the marker gets for any field the parcel leaves out; for
        // example, with ids 6, 7 and 14 absent the anchor is (0.5, 1.0) and alpha is 1.0.
        float anchorU = 0.5f;
        float anchorV = 1.0f;
        boolean draggable = false;
        boolean visible = true;
        boolean flat = false;
        float rotation = 0;
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0;
        float alpha = 1.0f;
        float zIndex = 0;
        // Fields may arrive in any order, and if an id appears twice the later copy overwrites the
        // earlier value.
        while (parcel.dataPosition() < objectEnd) {
            // Each field header packs the field id with the payload size, and the reader calls
            // below use it to consume exactly one field.
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                position = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId == 3) {
                title = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                snippet = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 5) {
                iconBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId == 6) {
                anchorU = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 7) {
                anchorV = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 8) {
                draggable = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 9) {
                visible = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 10) {
                flat = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 11) {
                rotation = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 12) {
                infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 13) {
                infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 14) {
                alpha = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 15) {
                zIndex = SafeParcelReader.readFloat(parcel, header);
            } else {
                // Skipping by the size in the header keeps the position aligned, so a parcel that
                // carries id 1 or ids above 15 still decodes.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws when the fields consumed do not end exactly at the object's end offset, so a
        // truncated or misaligned parcel fails here instead of yielding a partial marker.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new MarkerOptions(position, title, snippet, iconBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
    }

    @Override
    public final MarkerOptions[] newArray(int size) {
        // The slots start null; the Parcelable framework fills them when it reads a typed array.
        return new MarkerOptions[size];
    }
}
