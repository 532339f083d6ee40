package map.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import app.platform.services.client.common.internal.parcel.ParcelReader;

/**
 * A creator class to read GoogleMapOptions from a parcel
 */
public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of this object's data, and the loop below reads
        // fields until the parcel reaches it.
        int id = ParcelReader.beginObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        Float minZoomPreference = null;
        Float maxZoomPreference = null;
        LatLngBounds latLngBoundsForCameraTarget = null;
        Integer width = null;
        String height = null;
        // A byte of -1 means the field was absent from the parcel; GoogleMapOptions receives -1
        // unchanged for every byte flag not read.
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        // Without field 4 the map type stays 0.
        int mapType = 0;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        byte flat = -1;

        // Fields may arrive in any order and any may be missing, so each header decides which
        // variable it fills.
        while (parcel.dataPosition() < id) {
            int field = ParcelReader.readHeader(parcel);
            // Field ids 1 and 13 have no case here and go to skipUnknownField like any other
            // unrecognised id.
            switch (ParcelReader.getFieldId(field)) {
                case 2:
                    zOrderOnTop = ParcelReader.readByte(parcel, field);
                    break;
                case 3:
                    useViewLifecycleInFragment = ParcelReader.readByte(parcel, field);
                    break;
                case 4:
                    mapType = ParcelReader.readInt(parcel, field);
                    break;
                case 5:
                    cameraPosition = ParcelReader.readParcelable(parcel, field, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 7:
                    compassEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 8:
                    scrollGesturesEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 9:
                    zoomGesturesEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 10:
                    tiltGesturesEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 11:
                    rotateGesturesEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 12:
                    liteMode = ParcelReader.readByte(parcel, field);
                    break;
                case 14:
                    mapToolbarEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 15:
                    ambientEnabled = ParcelReader.readByte(parcel, field);
                    break;
                case 16:
                    minZoomPreference = ParcelReader.readFloatObject(parcel, field);
                    break;
                case 17:
                    maxZoomPreference = ParcelReader.readFloatObject(parcel, field);
                    break;
                case 18:
                    latLngBoundsForCameraTarget = ParcelReader.readParcelable(parcel, field, LatLngBounds.CREATOR);
                    break;
                case 19:
                    flat = ParcelReader.readByte(parcel, field);
                    break;
                case 20:
                    width = ParcelReader.readIntegerObject(parcel, field);
                    break;
                case 21:
                    height = ParcelReader.readString(parcel, field);
                    break;
                // Skipping by the header's size keeps the position aligned, so unrecognised fields
                // do not break the fields that follow them.
                default:
                    ParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        // This checks that reading ended exactly at the object's end position.
        ParcelReader.finishObjectHeader(parcel, id);
        // The arguments must stay in this constructor order; for example, width is passed after
        // flat.
        return new GoogleMapOptions(
                zOrderOnTop, useViewLifecycleInFragment, mapType, cameraPosition, zoomControlsEnabled, compassEnabled, scrollGesturesEnabled, zoomGesturesEnabled,
                tiltGesturesEnabled, rotateGesturesEnabled, liteMode, mapToolbarEnabled, ambientEnabled, minZoomPreference, maxZoomPreference,
                latLngBoundsForCameraTarget, flat, width, height
        );
    }

    @Override
    public final Object[] newArray(int i) {
        // The array is typed as GoogleMapOptions[], so a typed cast on the result succeeds.
        return new GoogleMapOptions[i];
    }
}
