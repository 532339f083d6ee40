/*
 * Receives remote transactions for the idle callback. Code 1 calls the subclass's onCameraIdle and
 * then writes an empty success reply. Any other code is refused.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

public abstract class CameraIdleListenerStub extends zzb implements CameraIdleListener {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Returning false marks the code as not handled by this stub, and nothing is written to
        // reply.
        if (code != 1) {
            return false;
        }
        // Code 1 has no payload, so nothing is read from data before the call.
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
