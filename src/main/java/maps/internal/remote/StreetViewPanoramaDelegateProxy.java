/*
 * Turns each panorama call into a Parcel transaction on the binder given to the constructor, in
 * the same pattern as GoogleMapDelegateProxy. Arguments go into the Parcel from zza() in a fixed
 * order, and calls without a result go to zzc with their code. Calls with a result go through zzJ,
 * read the value and recycle the reply. Results are booleans, parcelable model objects rebuilt
 * with their CREATOR, or an IObjectWrapper.
 */
package maps.internal.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

/**
 * Client proxy of a remote Street View panorama, with the transaction codes of
 * IStreetViewPanoramaDelegate.
 */
public final class StreetViewPanoramaDelegateProxy extends zza implements StreetViewPanoramaDelegate {
    public StreetViewPanoramaDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
    }

    @Override
    public final boolean isStreetNamesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(8, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setPosition(LatLng latLng, int radius) throws RemoteException {
        Parcel data = zza();
        // The LatLng is written first, then the radius. The Parcel is read back in write order, so
        // this order must stay.
        zzc.zze(data, latLng);
        data.writeInt(radius);
        zzc(13, data);
    }

    @Override
    public final void animateCamera(StreetViewPanoramaCamera streetViewPanoramaCamera, long duration) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, streetViewPanoramaCamera);
        // The duration goes as a long here, where the map's animateCameraWithDuration sends an
        // int.
        data.writeLong(duration);
        zzc(9, data);
    }

    @Override
    public final void setPositionWithRadius(LatLng latLng, int radius, StreetViewSource source) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        data.writeInt(radius);
        // The position setters use four codes: 12 for a LatLng alone, 13 with a radius, 21 with a
        // source, and 22 with a radius and a source. The source always comes after the radius.
        zzc.zze(data, source);
        zzc(22, data);
    }

    @Override
    public final void setPanningGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        // The gesture and navigation flags pair setters with getters: zoom 1 and 5, panning 2 and
        // 6, user navigation 3 and 7, street names 4 and 8. Booleans are sent as 1 or 0.
        zzc(2, data);
    }

    @Override
    public final IObjectWrapper orientationToPoint(StreetViewPanoramaOrientation orientation) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, orientation);
        Parcel reply = zzJ(19, data);
        // The reply binder is turned back into an IObjectWrapper through its Stub.asInterface and
        // must be read before recycling.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(14, data);
        // The location is rebuilt from the reply with its CREATOR.
        StreetViewPanoramaLocation result = (StreetViewPanoramaLocation) zzc.zza(reply, StreetViewPanoramaLocation.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final StreetViewPanoramaOrientation pointToOrientation(IObjectWrapper point) throws RemoteException {
        Parcel data = zza();
        // The point goes in as an IObjectWrapper, the same type that orientationToPoint returns.
        zzc.zzg(data, point);
        Parcel reply = zzJ(18, data);
        StreetViewPanoramaOrientation result = (StreetViewPanoramaOrientation) zzc.zza(reply, StreetViewPanoramaOrientation.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(1, data);
    }

    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(5, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setPositionByLatLng(LatLng latLng) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        // The LatLng-only form, with code 12.
        zzc(12, data);
    }

    @Override
    public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(3, data);
    }

    @Override
    public final void setPanoramaId(String panoramaId) throws RemoteException {
        Parcel data = zza();
        data.writeString(panoramaId);
        // Parcel.writeString accepts null, so a null id is sent as a null string.
        zzc(11, data);
    }

    @Override
    public final boolean isUserNavigationEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(7, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setPositionWithSource(LatLng latLng, StreetViewSource source) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, latLng);
        zzc.zze(data, source);
        zzc(21, data);
    }

    @Override
    public final StreetViewPanoramaCamera getStreetViewPanoramaCamera() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(10, data);
        // The camera is rebuilt with StreetViewPanoramaCamera.CREATOR, the same type that
        // animateCamera writes.
        StreetViewPanoramaCamera result = (StreetViewPanoramaCamera) zzc.zza(reply, StreetViewPanoramaCamera.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isPanningGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(6, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(4, data);
    }

    @Override
    public final void setOnStreetViewPanoramaClickListener(StreetViewPanoramaClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        // The panorama listeners use codes 15, 16, 17 and 20; each setter writes only its
        // listener.
        zzc(17, data);
    }

    @Override
    public final void setOnStreetViewPanoramaCameraChangeListener(StreetViewPanoramaCameraChangeListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(16, data);
    }

    @Override
    public final void setOnStreetViewPanoramaLongClickListener(StreetViewPanoramaLongClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(20, data);
    }

    @Override
    public final void setOnStreetViewPanoramaChangeListener(StreetViewPanoramaChangeListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        // The panorama-change listener has the lowest listener code, 15.
        zzc(15, data);
    }
}
