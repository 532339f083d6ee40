package maps.internal.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Client proxy; transaction codes 1 to 3 must match the remote stub.
 */
public final class ProjectionDelegateProxy extends d.g.a.b.l.i.a_2 implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final d.g.a.b.n.s.k0 getVisibleRegion() throws RemoteException {
        Parcel reply = g4(3, H7());
        d.g.a.b.n.s.k0 region = d.g.a.b.l.i.m.a(reply, d.g.a.b.n.s.k0.CREATOR);
        // The reply is recycled only after the result has been read out of it.
        reply.recycle();
        return region;
    }

    @Override
    public final d.g.a.b.i.d_2 fromLatLngToPoint(LatLng latLng) throws RemoteException {
        Parcel data = H7();
        d.g.a.b.l.i.m.d(data, latLng);
        // The reply is handed to the unwrapper, which is not followed by a recycle here.
        return d.a.a.a.a_2.N(g4(2, data));
    }

    @Override
    public final LatLng fromPointToLatLng(d.g.a.b.i.d_2 point) throws RemoteException {
        Parcel data = H7();
        d.g.a.b.l.i.m.f(data, point);
        // Transaction 1 maps a screen point to a LatLng.
        Parcel reply = g4(1, data);
        LatLng latLng = d.g.a.b.l.i.m.a(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }
}
