/*
 * Handles the panorama-ready transaction. The strong binder in the parcel is turned into a
 * StreetViewPanoramaDelegate before onStreetViewPanoramaReady is called, then a success reply is
 * written. Any code other than 1 returns false.
 */
package maps.internal.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;

public abstract class StreetViewPanoramaReadyCallbackStub extends zzb implements StreetViewPanoramaReadyCallback {
    public StreetViewPanoramaReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        StreetViewPanoramaDelegate panorama = null;
        // A null binder becomes a null panorama, which is passed on rather than rejected.
        if (binder == null) {
            panorama = null;
        } else {
            // If the binder is in this process and its local interface already implements
            // StreetViewPanoramaDelegate, that object is used directly.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (localInterface instanceof StreetViewPanoramaDelegate) {
                panorama = (StreetViewPanoramaDelegate) localInterface;
            } else {
                // This branch also covers a local interface of some other type. In both cases, the
                // binder is wrapped in a StreetViewPanoramaDelegateProxy.
                panorama = new StreetViewPanoramaDelegateProxy(binder);
            }
        }
        onStreetViewPanoramaReady(panorama);
        reply.writeNoException();
        return true;
    }
}
