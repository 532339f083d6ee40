package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that decodes a parcelled panorama orientation and passes it to
 * onStreetViewPanoramaClick.
 */
public abstract class StreetViewPanoramaClickListenerStub extends d.g.a.b.l.i.l implements StreetViewPanoramaClickListener {
    public StreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1 is handled; returning false leaves other codes unhandled.
        if (code != 1) {
            return false;
        }
        onStreetViewPanoramaClick(d.g.a.b.l.i.m.a(data, d.g.a.b.n.s.d0.CREATOR));
        // The no-exception header must precede any reply data the caller reads.
        reply.writeNoException();
        return true;
    }
}
