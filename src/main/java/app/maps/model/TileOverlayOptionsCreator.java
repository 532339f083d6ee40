/*
 * Rebuilds a TileOverlayOptions from a parcel by reading each field by id. The five values are
 * then passed to the constructor in binder, visible, zIndex, fadeIn, transparency order.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TileOverlayOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The starting values stand in for absent fields: no binder, not visible, z-index 0,
        // fade-in on, transparency 0. For example, a parcel holding only id 3 = true yields a
        // visible overlay with fade-in still true.
        IBinder tileProviderBinder = null;
        boolean visible = false;
        float zIndex = 0.0f;
        boolean fadeIn = true;
        float transparency = 0.0f;
        // Reads fields by id until the end of the object; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                // Id 2 carries a binder, not a plain value, so it is read with readIBinder.
                tileProviderBinder = SafeParcelReader.readIBinder(parcel, header);
            } else if (fieldId == 3) {
                visible = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 4) {
                zIndex = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 5) {
                fadeIn = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                transparency = SafeParcelReader.readFloat(parcel, header);
            }
        }
        // Throws if reading did not end exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TileOverlayOptions(tileProviderBinder, visible, zIndex, fadeIn, transparency);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TileOverlayOptions[size];
    }
}
