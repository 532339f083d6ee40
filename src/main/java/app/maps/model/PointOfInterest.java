package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.common.internal.parcel.AbstractParcelable;
import app.common.internal.parcel.ParcelSchema;

/**
 * A point of interest: a position with two text fields.
 */
@ParcelSchema.Class(creator = "PointOfInterestCreator")
@ParcelSchema.Reserved(1)
public final class PointOfInterest extends AbstractParcelable {
    /**
     * Immutable value object sent over a Parcel. Ids 2 to 4 must match PointOfInterestCreator, and
     * id 1 is reserved.
     */
    @NonNull
    public static final Parcelable.Creator<PointOfInterest> CREATOR = new PointOfInterestCreator();
    @NonNull
    @ParcelSchema.Field(id = 2)
    public final LatLng position;
    @NonNull
    @ParcelSchema.Field(id = 3)
    public final String title;
    @NonNull
    @ParcelSchema.Field(id = 4)
    public final String snippet;

    @ParcelSchema.Constructor
    public PointOfInterest(@NonNull @ParcelSchema.Param(id = 2) LatLng position,
                           @NonNull @ParcelSchema.Param(id = 3) String title
            , @NonNull @ParcelSchema.Param(id = 4) String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public void writeToParcel(@NonNull  Parcel parcel, int flags) {
        // All fields must be written between beginObjectHeader and finishObjectHeader so that the
        // object's recorded length covers them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, position, flags, false);
        SafeParcelWriter.writeString(parcel, 3, title, false);
        SafeParcelWriter.writeString(parcel, 4, snippet, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

}
