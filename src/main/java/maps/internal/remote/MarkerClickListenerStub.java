package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub that wraps the marker binder and returns whether the click was consumed.
 */
public abstract class MarkerClickListenerStub extends d.g.a.b.l.i.l implements MarkerClickListener {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1 is handled; other codes return false.
        if (code != 1) {
            return false;
        }
        boolean handled = onMarkerClick(d.g.a.b.l.i.g0.H7(data.readStrongBinder()));
        reply.writeNoException();
        // The result is written after the no-exception header, matching the order the reader
        // expects.
        d.g.a.b.l.i.m.c(reply, handled);
        return true;
    }
}
