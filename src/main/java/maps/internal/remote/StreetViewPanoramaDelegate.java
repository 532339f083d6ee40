package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import javax.annotation.Nullable;

/**
 * Binder interface to a remote Street View panorama.
 */
public interface StreetViewPanoramaDelegate extends IInterface {
    boolean isStreetNamesEnabled() throws RemoteException;

    /**
     * Radius bounds the area searched for a panorama around latLng.
     */
    void setPosition(@b.b.j0 LatLng latLng, int radius) throws RemoteException;

    /**
     * Duration is a long, unlike the int map animation duration.
     */
    void animateCamera(@b.b.j0 StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException;

    /**
     * Source may be null.
     */
    void setPositionWithRadius(@b.b.j0 LatLng latLng, int radius, @Nullable d.g.a.b.n.s.e0 source) throws RemoteException;

    void setPanningGesturesEnabled(boolean enabled) throws RemoteException;

    /**
     * May return null when the orientation has no point on screen.
     */
    @b.b.k0
    d.g.a.b.i.d_2 orientationToPoint(@b.b.j0 d.g.a.b.n.s.d0 orientation) throws RemoteException;

    @b.b.j0
    d.g.a.b.n.s.c0 getPanoramaCamera() throws RemoteException;

    @b.b.j0
    d.g.a.b.n.s.d0 pointToOrientation(@b.b.j0 d.g.a.b.i.d_2 point) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    void setPositionByLatLng(@b.b.j0 LatLng latLng) throws RemoteException;

    void setUserNavigationEnabled(boolean enabled) throws RemoteException;

    void setPanoramaId(@b.b.j0 String panoramaId) throws RemoteException;

    boolean isUserNavigationEnabled() throws RemoteException;

    /**
     * Like setPositionWithRadius without a radius; source may be null.
     */
    void setPositionWithSource(@b.b.j0 LatLng latLng, @Nullable d.g.a.b.n.s.e0 source) throws RemoteException;

    @b.b.j0
    StreetViewPanoramaCamera getStreetViewPanoramaCamera() throws RemoteException;

    boolean isPanningGesturesEnabled() throws RemoteException;

    void setStreetNamesEnabled(boolean enabled) throws RemoteException;

    /**
     * Listener setters take null to clear the current listener.
     */
    void setOnStreetViewPanoramaClickListener(@Nullable StreetViewPanoramaClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaCameraChangeListener(@Nullable StreetViewPanoramaCameraChangeListener listener) throws RemoteException;

    void setOnStreetViewPanoramaLongClickListener(@Nullable StreetViewPanoramaLongClickListener listener) throws RemoteException;

    void setOnStreetViewPanoramaChangeListener(@Nullable StreetViewPanoramaChangeListener listener) throws RemoteException;
}
