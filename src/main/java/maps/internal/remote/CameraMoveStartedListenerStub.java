/*
 * Turns transaction code 1 into a call to onCameraMoveStarted and acknowledges it with an empty
 * success reply. Any other code returns false.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

public abstract class CameraMoveStartedListenerStub extends zzb implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The single int read from data is the only payload. It is forwarded without range checks,
        // so the implementing subclass decides what each value means.
        onCameraMoveStarted(data.readInt());
        reply.writeNoException();
        return true;
    }
}
