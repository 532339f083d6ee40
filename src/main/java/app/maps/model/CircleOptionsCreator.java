/*
 * Decodes one CircleOptions from a parcel in the SafeParcelable layout. The loop reads field
 * headers within the bound from validateObjectHeader, and ensureAtEnd checks that the cursor
 * finished there. The center and each stroke pattern element are rebuilt by their own CREATOR.
 * Unlike the barcode readers, the starting values are not all zero or null, so a parcel with few
 * fields still produces a usable circle.
 */
package app.maps.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

/**
 * Rebuilds a CircleOptions from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps the default of CircleOptions().
 */
public final class CircleOptionsCreator implements Parcelable.Creator<CircleOptions> {
    @Override
    public final CircleOptions createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        LatLng center = null;
        // A parcel holding only id 3 with a radius of 50 gives a circle of radius 50 with no
        // center, a 10-pixel black stroke, a fill of 0 (fully transparent), zIndex 0, visible and
        // not clickable.
        double radius = 0;
        float strokeWidth = 10.0f;
        int strokeColor = Color.BLACK;
        int fillColor = 0;
        float zIndex = 0;
        // Visibility starts true, so an absent id 8 leaves the circle shown, while an absent id 9
        // leaves it not clickable.
        boolean visible = true;
        boolean clickable = false;
        // The pattern stays null when id 10 is absent, which is distinct from a present but empty
        // list.
        List<PatternItem> strokePattern = null;
        // Fields may arrive in any order, and a repeated id replaces the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                center = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (fieldId == 3) {
                radius = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId == 4) {
                strokeWidth = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 5) {
                strokeColor = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 6) {
                fillColor = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 7) {
                zIndex = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 8) {
                visible = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 9) {
                clickable = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 10) {
                strokePattern = SafeParcelReader.createTypedList(parcel, header, PatternItem.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // This throws unless the cursor is exactly at objectEnd, for example when a nested LatLng
        // or pattern read past its field.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        return new CircleOptions(center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible, clickable, strokePattern);
    }

    @Override
    public final CircleOptions[] newArray(int size) {
        return new CircleOptions[size];
    }
}
