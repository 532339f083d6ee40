/*
 * Sends each UI-settings call of the map delegate interface across a Binder as a numbered
 * transaction. Each setter takes the request Parcel from zza(), writes its flag as an int and
 * hands it with its code to zzc without reading a reply. Each getter sends a request through zzJ,
 * reads one boolean from the reply with zzc.zzh and recycles the reply. The class declares no
 * fields, so calls need no particular order. Setters use codes 1 to 8, 16, 18 and 20; getters use
 * 9 to 15, 17, 19 and 21.
 */
package maps.internal.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;

/**
 * Client proxy of the remote map's UI settings, with the transaction codes of IUiSettingsDelegate.
 */
public final class UiSettingsDelegateProxy extends zza implements IUiSettingsDelegate {
    /**
     * The binder is where every transaction goes, and the descriptor string names the
     * IUiSettingsDelegate interface; both are passed to the superclass unchanged.
     */
    public UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    /**
     * Code 8 switches every gesture at once, and no getter here has a matching all-gestures code,
     * so reading the state back takes the per-gesture getters.
     */
    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        // A boolean goes on the wire as an int, 1 for true and 0 for false, so
        // setAllGesturesEnabled(false) sends code 8 with the single int 0.
        data.writeInt(enabled ? 1 : 0);
        // No reply is read for a setter, so the method returns as soon as zzc does.
        zzc(8, data);
    }

    /**
     * Code 2 here; its getter isCompassEnabled uses code 10.
     */
    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(2, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(16, data);
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(18, data);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(3, data);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(7, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(4, data);
    }

    /**
     * Codes 20 and 21, used by this setter and its getter, are the highest in use.
     */
    @Override
    public final void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(20, data);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(6, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(1, data);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(5, data);
    }

    @Override
    public final boolean isCompassEnabled() throws RemoteException {
        Parcel data = zza();
        // The request carries nothing beyond what zza() supplies; zzJ returns the reply Parcel for
        // code 10.
        Parcel reply = zzJ(10, data);
        // zzc.zzh reads the single boolean answer from the reply.
        boolean result = zzc.zzh(reply);
        // The value is copied into a local before recycle, because a recycled Parcel goes back to
        // the pool and must not be read afterwards.
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isIndoorLevelPickerEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(17, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isMapToolbarEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(19, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isMyLocationButtonEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(11, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isRotateGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(15, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isScrollGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(12, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isScrollGesturesEnabledDuringRotateOrZoom() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(21, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isTiltGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(14, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isZoomControlsEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(9, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    /**
     * Code 13 is the counterpart of setZoomGesturesEnabled's code 5.
     */
    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(13, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }
}
