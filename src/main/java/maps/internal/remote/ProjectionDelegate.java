package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Converts between screen points and LatLng for the current camera.
 */
public interface ProjectionDelegate extends IInterface {
    @b.b.j0
    d.g.a.b.n.s.k0 getVisibleRegion() throws RemoteException;

    @b.b.j0
    d.g.a.b.i.d_2 fromLatLngToPoint(@b.b.j0 LatLng latLng) throws RemoteException;

    /**
     * The point argument is binder-wrapped.
     */
    @b.b.j0
    LatLng fromPointToLatLng(@b.b.j0 d.g.a.b.i.d_2 point) throws RemoteException;
}
