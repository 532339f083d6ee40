package maps.internal.remote;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub delivering a snapshot through one of two callbacks.
 */
public abstract class SnapshotReadyCallbackStub extends d.g.a.b.l.i.l implements SnapshotReadyCallback {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 carries a parcelled bitmap, transaction 2 a binder-wrapped one
        if (code != 1) {
            if (code != 2) {
                // Codes other than 1 and 2 return false without a reply.
                return false;
            }
            onSnapshotWrapperReady(d.g.a.b.i.d_2.a_2.H7(data.readStrongBinder()));
        } else {
            onSnapshotReady(d.g.a.b.l.i.m.a(data, Bitmap.CREATOR));
        }
        reply.writeNoException();
        return true;
    }
}
