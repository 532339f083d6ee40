/*
 * Receiving side of the camera-move callback. Transaction code 1 runs the subclass's onCameraMove
 * and writes an empty success reply. Any other code returns false.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

public abstract class CameraMoveListenerStub extends zzb implements CameraMoveListener {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Nothing is read from data, because this transaction carries no arguments.
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
