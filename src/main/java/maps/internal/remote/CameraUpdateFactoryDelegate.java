package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Factory whose methods each return a binder-wrapped camera update, for moveCamera or
 * animateCamera.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    @b.b.j0
    d.g.a.b.i.d_2 newCameraPosition(@b.b.j0 CameraPosition cameraPosition) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 newLatLng(@b.b.j0 LatLng latLng) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 newLatLngZoom(@b.b.j0 LatLng latLng, float zoom) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 scrollBy(float xPixel, float yPixel) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 newLatLngBounds(@b.b.j0 LatLngBounds latLngBounds, int padding) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 zoomTo(float zoom) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 zoomIn() throws RemoteException;

    /**
     * Takes an explicit width and height in addition to padding, unlike newLatLngBounds.
     */
    @b.b.j0
    d.g.a.b.i.d_2 newLatLngBoundsWithSize(@b.b.j0 LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;

    /**
     * Zoom amount applies around the given focus pixel rather than the view centre.
     */
    @b.b.j0
    d.g.a.b.i.d_2 zoomByFocus(float amount, int focusX, int focusY) throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 zoomOut() throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 zoomBy(float amount) throws RemoteException;
}
