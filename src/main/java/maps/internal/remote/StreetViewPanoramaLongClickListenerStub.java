/*
 * Handles the panorama long-click transaction. Code 1 unparcels a StreetViewPanoramaOrientation
 * and passes it to onStreetViewPanoramaLongClick, then writes an empty success reply. Any other
 * code returns false, with no reply.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class StreetViewPanoramaLongClickListenerStub extends zzb implements StreetViewPanoramaLongClickListener {
    public StreetViewPanoramaLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The orientation is read by passing its CREATOR to zzc.zza and casting the result.
        onStreetViewPanoramaLongClick((StreetViewPanoramaOrientation) zzc.zza(data, StreetViewPanoramaOrientation.CREATOR));
        reply.writeNoException();
        return true;
    }
}
