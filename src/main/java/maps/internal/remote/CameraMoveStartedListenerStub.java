package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub passing the int reason read from the parcel to onCameraMoveStarted.
 */
public abstract class CameraMoveStartedListenerStub extends d.g.a.b.l.i.l implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean g4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1 is handled; other codes return false.
        if (code != 1) {
            return false;
        }
        onCameraMoveStarted(data.readInt());
        reply.writeNoException();
        return true;
    }
}
