/*
 * Handles the panorama-click transaction. Code 1 unparcels a StreetViewPanoramaOrientation and
 * passes it to onStreetViewPanoramaClick, then writes an empty success reply. Any other code
 * returns false.
 */
package maps.internal.remote;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class StreetViewPanoramaClickListenerStub extends zzb implements StreetViewPanoramaClickListener {
    public StreetViewPanoramaClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // The orientation is read by passing its CREATOR to zzc.zza and casting the result.
        onStreetViewPanoramaClick((StreetViewPanoramaOrientation) zzc.zza(data, StreetViewPanoramaOrientation.CREATOR));
        reply.writeNoException();
        return true;
    }
}
