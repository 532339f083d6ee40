/*
 * Remote handle to a street view panorama. Callers move it by LatLng, with or without a radius or
 * a StreetViewSource, or by panorama id. They animate its camera, toggle gestures, street names
 * and navigation, convert between orientations and wrapped screen points, and register Binder
 * listeners for clicks, long clicks and changes. Every method declares RemoteException.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

public interface StreetViewPanoramaDelegate extends IInterface {
    boolean isStreetNamesEnabled() throws RemoteException;

    /**
     * Takes a LatLng and an int radius with no source. setPositionWithRadius adds a nullable
     * source, and setPositionWithSource drops the radius.
     */
    void setPosition(@NonNull LatLng latLng, int radius) throws RemoteException;

    /**
     * The duration is a long here, unlike the int duration in
     * GoogleMapDelegate.animateCameraWithDuration.
     */
    void animateCamera(@NonNull StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException;

    void setPositionWithRadius(@NonNull LatLng latLng, int radius, @Nullable StreetViewSource source) throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    @Nullable
    IObjectWrapper orientationToPoint(@NonNull StreetViewPanoramaOrientation orientation) throws RemoteException;

    @NonNull
    StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;

    @NonNull
    StreetViewPanoramaOrientation pointToOrientation(@NonNull IObjectWrapper point) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    /**
     * This is the simplest position setter, taking a LatLng only.
     */
    void setPositionByLatLng(@NonNull LatLng latLng) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    void setPanoramaId(@NonNull String panoramaId) throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    void setPositionWithSource(@NonNull LatLng latLng, @Nullable StreetViewSource source) throws RemoteException;

    @NonNull
    StreetViewPanoramaCamera getStreetViewPanoramaCamera() throws RemoteException;

    boolean isPanningGesturesEnabled() throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    /**
     * The click listeners receive a StreetViewPanoramaOrientation unparcelled by their stubs.
     */
    void setOnStreetViewPanoramaClickListener(@Nullable StreetViewPanoramaClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaCameraChangeListener(@Nullable StreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@Nullable StreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@Nullable StreetViewPanoramaChangeListener listener) throws RemoteException;
}
