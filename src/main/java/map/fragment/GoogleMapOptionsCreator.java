/*
 * Rebuilds a GoogleMapOptions from a safe-parcel stream. It reads tagged fields into local
 * variables until the end offset given by the header, then applies them to a new options object
 * through its setters. The field id decides which variable is filled, and fields with ids it does
 * not handle are skipped, so a parcel carrying extra fields still reads. Byte flags, the map type
 * and the boxed values become options only after the whole parcel has been read.
 */
package map.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * A creator class to read GoogleMapOptions from a parcel
 */
public final class GoogleMapOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader gives the parcel position where this object's data ends, and the
        // loop below reads fields until that position is reached.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CameraPosition cameraPosition = null;
        Float minZoomPreference = null;
        Float maxZoomPreference = null;
        LatLngBounds latLngBoundsForCameraTarget = null;
        Integer backgroundColor = null;
        String mapId = null;
        // A byte of -1 means the field was absent from the parcel; that option is then left unset.
        byte zOrderOnTop = -1;
        byte useViewLifecycleInFragment = -1;
        // mapType has no absent marker: with no field 4 it stays 0, and that 0 is still passed to
        // mapType below.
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
        byte scrollGesturesEnabledDuringRotateOrZoom = -1;

        while (parcel.dataPosition() < end) {
            int field = SafeParcelReader.readHeader(parcel);
            // getFieldId takes the id out of the header to choose the case, while the full header
            // value is handed to each reader as well.
            switch (SafeParcelReader.getFieldId(field)) {
                case 2:
                    zOrderOnTop = SafeParcelReader.readByte(parcel, field);
                    break;
                case 3:
                    useViewLifecycleInFragment = SafeParcelReader.readByte(parcel, field);
                    break;
                case 4:
                    mapType = SafeParcelReader.readInt(parcel, field);
                    break;
                case 5:
                    // The camera position is read as a nested parcelable using
                    // CameraPosition.CREATOR; it stays null when field 5 is missing.
                    cameraPosition = SafeParcelReader.createParcelable(parcel, field, CameraPosition.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 7:
                    compassEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 8:
                    scrollGesturesEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 9:
                    zoomGesturesEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 10:
                    tiltGesturesEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 11:
                    rotateGesturesEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 12:
                    liteMode = SafeParcelReader.readByte(parcel, field);
                    break;
                // There is no case for id 13, so such a field falls to the default branch and is
                // skipped.
                case 14:
                    mapToolbarEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 15:
                    ambientEnabled = SafeParcelReader.readByte(parcel, field);
                    break;
                case 16:
                    minZoomPreference = SafeParcelReader.readFloatObject(parcel, field);
                    break;
                case 17:
                    maxZoomPreference = SafeParcelReader.readFloatObject(parcel, field);
                    break;
                case 18:
                    latLngBoundsForCameraTarget = SafeParcelReader.createParcelable(parcel, field, LatLngBounds.CREATOR);
                    break;
                case 19:
                    scrollGesturesEnabledDuringRotateOrZoom = SafeParcelReader.readByte(parcel, field);
                    break;
                case 20:
                    backgroundColor = SafeParcelReader.readIntegerObject(parcel, field);
                    break;
                case 21:
                    mapId = SafeParcelReader.createString(parcel, field);
                    break;
                default:
                    // Skipping rather than failing lets parcels that carry fields this creator
                    // does not handle still be read.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }

        // After the loop, ensureAtEnd checks that reading stopped at the end offset taken from the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The options are set through the public setters; a byte option left at -1 was not in the
        // parcel and keeps its default, as do missing zoom preferences.
        GoogleMapOptions options = new GoogleMapOptions().mapType(mapType).camera(cameraPosition)
                .latLngBoundsForCameraTarget(latLngBoundsForCameraTarget).backgroundColor(backgroundColor).mapId(mapId);
        if (zOrderOnTop != -1) {
            // Only a byte of 1 means true; any other present value gives false, so 0 and 2, for
            // example, both turn the option off.
            options.zOrderOnTop(zOrderOnTop == 1);
        }
        if (useViewLifecycleInFragment != -1) {
            options.useViewLifecycleInFragment(useViewLifecycleInFragment == 1);
        }
        if (zoomControlsEnabled != -1) {
            options.zoomControlsEnabled(zoomControlsEnabled == 1);
        }
        if (compassEnabled != -1) {
            options.compassEnabled(compassEnabled == 1);
        }
        if (scrollGesturesEnabled != -1) {
            options.scrollGesturesEnabled(scrollGesturesEnabled == 1);
        }
        if (zoomGesturesEnabled != -1) {
            options.zoomGesturesEnabled(zoomGesturesEnabled == 1);
        }
        if (tiltGesturesEnabled != -1) {
            options.tiltGesturesEnabled(tiltGesturesEnabled == 1);
        }
        if (rotateGesturesEnabled != -1) {
            options.rotateGesturesEnabled(rotateGesturesEnabled == 1);
        }
        if (liteMode != -1) {
            options.liteMode(liteMode == 1);
        }
        if (mapToolbarEnabled != -1) {
            options.mapToolbarEnabled(mapToolbarEnabled == 1);
        }
        if (ambientEnabled != -1) {
            options.ambientEnabled(ambientEnabled == 1);
        }
        if (scrollGesturesEnabledDuringRotateOrZoom != -1) {
            options.scrollGesturesEnabledDuringRotateOrZoom(scrollGesturesEnabledDuringRotateOrZoom == 1);
        }
        // The zoom preferences are boxed Floats, so null rather than -1 marks them as absent.
        if (minZoomPreference != null) {
            options.minZoomPreference(minZoomPreference);
        }
        if (maxZoomPreference != null) {
            options.maxZoomPreference(maxZoomPreference);
        }
        return options;
    }

    /**
     * newArray creates a GoogleMapOptions array of the requested length, with every slot null.
     */
    @Override
    public final Object[] newArray(int i) {
        return new GoogleMapOptions[i];
    }
}
