/*
 * Holds a position and two strings as final public fields and writes them to a Parcel as
 * safe-parcel fields 2, 3 and 4, with id 1 reserved. The CREATOR instance reads the object back,
 * so the ids in the constructor parameters and in writeToParcel must stay matched.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A point of interest: a position with two text fields.
 */
@SafeParcelable.Class(creator = "PointOfInterestCreator")
@SafeParcelable.Reserved(1)
public final class PointOfInterest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<PointOfInterest> CREATOR = new PointOfInterestCreator();
    @NonNull
    @SafeParcelable.Field(id = 2)
    public final LatLng position;
    @NonNull
    @SafeParcelable.Field(id = 3)
    public final String title;
    @NonNull
    @SafeParcelable.Field(id = 4)
    public final String snippet;

    @SafeParcelable.Constructor
    public PointOfInterest(@NonNull @SafeParcelable.Param(id = 2) LatLng position,
                           @NonNull @SafeParcelable.Param(id = 3) String title
            , @NonNull @SafeParcelable.Param(id = 4) String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public void writeToParcel(@NonNull  Parcel parcel, int flags) {
        // The returned start position is handed to finishObjectHeader, which fills in the object's
        // size, so every field write must sit between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // flags pass through to the position's own writeToParcel; the false argument means a null
        // value writes no field at all.
        SafeParcelWriter.writeParcelable(parcel, 2, position, flags, false);
        SafeParcelWriter.writeString(parcel, 3, title, false);
        SafeParcelWriter.writeString(parcel, 4, snippet, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

}
