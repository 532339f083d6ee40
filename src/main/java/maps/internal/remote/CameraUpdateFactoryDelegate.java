/*
 * Remote factory in which every method returns an opaque IObjectWrapper describing a camera
 * change. Each change is built from a full position, a target with or without zoom, a bounds box
 * with padding, a pixel scroll or a zoom step. The result has the same type as the cameraUpdate
 * parameter of GoogleMapDelegate.moveCamera and animateCamera.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    IObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    IObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;

    @NonNull
    IObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException;

    /**
     * Padding is an int. No view size is passed here, unlike newLatLngBoundsWithSize.
     */
    @NonNull
    IObjectWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int padding) throws RemoteException;

    @NonNull
    IObjectWrapper zoomTo(float zoom) throws RemoteException;

    @NonNull
    IObjectWrapper zoomIn() throws RemoteException;

    /**
     * Takes an explicit width and height as well as padding, all as ints.
     */
    @NonNull
    IObjectWrapper newLatLngBoundsWithSize(@NonNull LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;

    /**
     * The focus is given as integer pixel coordinates, while amount is a float.
     */
    @NonNull
    IObjectWrapper zoomByFocus(float amount, int focusX, int focusY) throws RemoteException;

    @NonNull
    IObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    IObjectWrapper zoomBy(float amount) throws RemoteException;
}
