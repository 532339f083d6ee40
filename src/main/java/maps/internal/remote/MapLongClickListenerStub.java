/*
 * Receiving side of the long-click callback. Code 1 reads a LatLng from the parcel, passes it to
 * onMapLongClick and then writes an empty success reply. Any other code returns false.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MapLongClickListenerStub extends zzb implements MapLongClickListener {
    public MapLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The point is read by passing LatLng.CREATOR to zzc.zza and casting the result.
        onMapLongClick((LatLng) zzc.zza(data, LatLng.CREATOR));
        reply.writeNoException();
        return true;
    }
}
