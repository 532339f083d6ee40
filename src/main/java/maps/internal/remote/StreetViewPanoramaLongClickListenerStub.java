package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that decodes a parcelled orientation and passes it to onStreetViewPanoramaLongClick.
 */
public abstract class StreetViewPanoramaLongClickListenerStub extends d.g.a.b.l.i.l implements StreetViewPanoramaLongClickListener {
    public StreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1 is handled; other codes return false.
        if (code != 1) {
            return false;
        }
        onStreetViewPanoramaLongClick(d.g.a.b.l.i.m.a(data, d.g.a.b.n.s.d0.CREATOR));
        reply.writeNoException();
        return true;
    }
}
