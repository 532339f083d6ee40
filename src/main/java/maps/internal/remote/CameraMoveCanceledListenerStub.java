package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for camera-move-cancelled events, with no payload.
 */
public abstract class CameraMoveCanceledListenerStub extends d.g.a.b.l.i.l implements CameraMoveCanceledListener {
    public CameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1 is handled; other codes return false.
        if (code != 1) {
            return false;
        }
        onCameraMoveCanceled();
        reply.writeNoException();
        return true;
    }
}
