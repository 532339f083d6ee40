/*
 * Dispatches marker drag transactions. Code 1 goes to onMarkerDragStart, code 2 to onMarkerDrag
 * and code 3 to onMarkerDragEnd, each with the marker handle built from the strong binder.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzb;

public abstract class MarkerDragListenerStub extends zzb implements MarkerDragListener {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each of the transactions 1 to 3 carries the dragged marker
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Codes outside 1 to 3 return here, before any reply is written.
                    return false;
                }
                onMarkerDragEnd(zzai.zzb(data.readStrongBinder()));
            } else {
                onMarkerDrag(zzai.zzb(data.readStrongBinder()));
            }
        } else {
            onMarkerDragStart(zzai.zzb(data.readStrongBinder()));
        }
        // This is reached only after exactly one of the three handlers has run.
        reply.writeNoException();
        return true;
    }
}
