/*
 * Handles the marker-click transaction. Code 1 turns the strong binder into a marker handle, calls
 * onMarkerClick and sends the boolean result back. Any other code returns false.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzb;

public abstract class MarkerClickListenerStub extends zzb implements MarkerClickListener {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        boolean handled = onMarkerClick(zzai.zzb(data.readStrongBinder()));
        reply.writeNoException();
        // The result follows the no-exception marker in the reply, with true written as 1 and
        // false as 0.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }
}
