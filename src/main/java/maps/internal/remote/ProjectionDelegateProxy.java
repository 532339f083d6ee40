/*
 * Client-side ProjectionDelegate that sends each call over the binder it is given. Transaction
 * codes are 1 for fromPointToLatLng, 2 for fromLatLngToPoint and 3 for getVisibleRegion. These
 * codes must match what the receiving side expects.
 */
package maps.internal.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.VisibleRegion;

import app.util.UiUtils;

public final class ProjectionDelegateProxy extends zza implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // The request carries only the parcel from zza(), with no extra arguments.
        Parcel reply = zzJ(3, zza());
        VisibleRegion region = (VisibleRegion) zzc.zza(reply, VisibleRegion.CREATOR);
        // The region is read out of the reply before the reply is recycled.
        reply.recycle();
        return region;
    }

    @Override
    public final IObjectWrapper fromLatLngToPoint(LatLng latLng) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        // The reply goes straight to UiUtils.readBinder, which produces the returned wrapper.
        return UiUtils.readBinder(zzJ(2, data));
    }

    @Override
    public final LatLng fromPointToLatLng(IObjectWrapper point) throws RemoteException {
        Parcel data = zza();
        // The wrapper is written with zzc.zzg, whereas the LatLng in fromLatLngToPoint is written
        // with zzc.zze.
        zzc.zzg(data, point);
        Parcel reply = zzJ(1, data);
        LatLng latLng = (LatLng) zzc.zza(reply, LatLng.CREATOR);
        reply.recycle();
        return latLng;
    }
}
