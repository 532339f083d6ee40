/*
 * Handles the map-ready transaction. The binder in the parcel is turned into a GoogleMapDelegate
 * before onMapReady is called, then a success reply is written. Any code other than 1 returns
 * false.
 */
package maps.internal.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

public abstract class MapReadyCallbackStub extends zzb implements MapReadyCallback {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        GoogleMapDelegate delegate = null;
        // A null binder becomes a null delegate, which is passed on rather than rejected.
        if (binder == null) {
            delegate = null;
        } else {
            // If this binder belongs to the same process and its local interface is already a
            // GoogleMapDelegate, that object is used directly.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (localInterface instanceof GoogleMapDelegate) {
                delegate = (GoogleMapDelegate) localInterface;
            } else {
                // This branch also covers a local interface of some other type, not only a null
                // one. Either way, the binder is wrapped in a GoogleMapDelegateProxy.
                delegate = new GoogleMapDelegateProxy(binder);
            }
        }
        onMapReady(delegate);
        reply.writeNoException();
        return true;
    }
}
