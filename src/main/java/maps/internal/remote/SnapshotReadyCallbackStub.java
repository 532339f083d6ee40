/*
 * Receives snapshot results in two forms. Code 1 unparcels a Bitmap for onSnapshotReady, and code
 * 2 reads a strong binder and turns it into an IObjectWrapper for onSnapshotWrapperReady. Both
 * paths end with an empty success reply.
 */
package maps.internal.remote;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class SnapshotReadyCallbackStub extends zzb implements SnapshotReadyCallback {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Transaction 1 carries a parcelled bitmap, transaction 2 a binder-wrapped one
        if (code != 1) {
            if (code != 2) {
                // Codes other than 1 and 2 return false without writing a reply.
                return false;
            }
            // IObjectWrapper.Stub.asInterface turns the binder into a wrapper that the callback
            // can unwrap.
            onSnapshotWrapperReady(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        } else {
            onSnapshotReady((Bitmap) zzc.zza(data, Bitmap.CREATOR));
        }
        // This is reached only after one of the two handlers has run.
        reply.writeNoException();
        return true;
    }
}
