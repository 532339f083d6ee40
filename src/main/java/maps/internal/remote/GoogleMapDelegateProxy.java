/*
 * Turns each map call into a Parcel transaction on the binder given to the constructor. A call
 * that returns nothing writes its arguments into the Parcel from zza() and passes it to zzc with
 * its code. A call with a result goes through zzJ, reads the value from the reply Parcel and
 * recycles that reply before returning. Object results come back as strong binders that are
 * wrapped in handles or in proxies such as ProjectionDelegateProxy and UiSettingsDelegateProxy.
 */
package maps.internal.remote;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzan;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzaq;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzav;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzm;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * Client proxy of a remote map, with the transaction codes of IGoogleMapDelegate. Methods that are
 * named differently here are sent as their IGoogleMapDelegate counterparts (animateCamera with a
 * callback is animateCameraWithCallback, resetMinMaxZoom is resetMinMaxZoomPreference and so on),
 * the UI-settings calls go through getUiSettings, and setOnMapClickListenerWithCallback,
 * which IGoogleMapDelegate has no transaction for, fails with a RemoteException.
 */
public final class GoogleMapDelegateProxy extends zza implements GoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void setMapType(int mapType) throws RemoteException {
        Parcel data = zza();
        data.writeInt(mapType);
        // Each code must match the remote interface exactly, and the codes are not in method
        // order. A wrong number sends the call to a different remote method with the arguments
        // misread.
        zzc(16, data);
    }

    @Override
    public final zzaw addTileOverlay(TileOverlayOptions options) throws RemoteException {
        Parcel data = zza();
        // The options object is the only argument. The reply carries just a binder for the new
        // overlay.
        zzc.zze(data, options);
        Parcel reply = zzJ(13, data);
        zzaw result = zzav.zzb(reply.readStrongBinder());
        // Recycling hands the reply back to the Parcel pool, so every read from it must come
        // before this call, as in every method below.
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setIndoorEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        // A boolean goes as an int, 1 for true and 0 for false.
        data.writeInt(enabled ? 1 : 0);
        Parcel reply = zzJ(20, data);
        // Unlike the other boolean setters, this one waits for a reply and returns the boolean the
        // remote map sends back.
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setOnMapLongClickListener(MapLongClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(29, data);
    }

    @Override
    public final void setOnMarkerDragListener(MarkerDragListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(31, data);
    }

    @Override
    public final void setOnMyLocationClickListener(MyLocationClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        // The my-location-click code is far above the other listener codes; keep it as it stands.
        zzc(107, data);
    }

    @Override
    public final void setOnMapClickListener(MapClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(28, data);
    }

    @Override
    public final void onPause() throws RemoteException {
        Parcel data = zza();
        // The lifecycle calls carry no arguments, so only the code tells them apart.
        zzc(56, data);
    }

    @Override
    public final void setOnInfoWindowClickListener(InfoWindowClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(32, data);
    }

    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, adapter);
        zzc(33, data);
    }

    @Override
    public final boolean isMyLocationEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(21, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isTrafficEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(17, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final float getMinZoomLevel() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(3, data);
        // The float is read straight from the reply, with nothing before it.
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        // The Bundle is written the same way as the option objects.
        zzc.zze(data, bundle);
        zzc(54, data);
    }

    @Override
    public final void setOnMarkerClickListener(MarkerClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(30, data);
    }

    @Override
    public final void setOnCameraChangeListener(CameraChangeListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(27, data);
    }

    @Override
    public final void setOnMyLocationButtonClickListener(MyLocationButtonClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(37, data);
    }

    @Override
    public final void setOnIndoorStateChangeListener(IndoorStateChangeListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(45, data);
    }

    @Override
    public final void getMapAsync(MapReadyCallback callback) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, callback);
        zzc(53, data);
    }

    @Override
    public final void stopAnimation() throws RemoteException {
        Parcel data = zza();
        zzc(8, data);
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        // Writes the same 1/0 encoding as the other boolean setters.
        zzc(22, data);
    }

    @Override
    public final void setOnPolygonClickListener(PolygonClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(85, data);
    }

    @Override
    public final void setOnCameraMoveCanceledListener(CameraMoveCanceledListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(98, data);
    }

    @Override
    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bounds);
        // The bounds are written like an options object, and no reply is read.
        zzc(95, data);
    }

    @Override
    public final void setOnPolylineClickListener(PolylineClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(87, data);
    }

    @Override
    public final boolean isZoomGesturesEnabled() throws RemoteException {
        // There is no transaction of its own here. It runs getUiSettings and then asks the
        // settings proxy. It needs a non-null settings binder in that reply, or it throws
        // NullPointerException rather than RemoteException.
        return getUiSettings().isZoomGesturesEnabled();
    }

    @Override
    public final void setOnCameraIdleListener(CameraIdleListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(99, data);
    }

    @Override
    public final void setOnMyLocationChangeListener(MyLocationChangeListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(36, data);
    }

    @Override
    public final void setOnPoiClickListener(PoiClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(80, data);
    }

    @Override
    public final void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        // The camera update is already an IObjectWrapper, so it is written like a listener rather
        // than like a parcelable options object.
        zzc.zzg(data, cameraUpdate);
        zzc(4, data);
    }

    @Override
    public final zzaj addMarker(MarkerOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(11, data);
        // The marker binder must be read before the reply is recycled.
        zzaj result = zzai.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final zzar addPolyline(PolylineOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(9, data);
        zzar result = zzaq.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(1, data);
        // The CameraPosition is rebuilt from the reply with its CREATOR.
        CameraPosition result = (CameraPosition) zzc.zza(reply, CameraPosition.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isBuildingsEnabled() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(40, data);
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        // Costs a getUiSettings transaction first. A null settings binder makes this throw
        // NullPointerException.
        getUiSettings().setCompassEnabled(enabled);
    }

    @Override
    public final zzx addGroundOverlay(GroundOverlayOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(12, data);
        zzx result = zzw.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(18, data);
    }

    @Override
    public final void setMinZoomPreference(float zoom) throws RemoteException {
        Parcel data = zza();
        data.writeFloat(zoom);
        // Only the float is sent; setMaxZoomPreference uses the neighbouring code.
        zzc(92, data);
    }

    @Override
    public final void setOnCircleClickListener(CircleClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(89, data);
    }

    @Override
    public final ProjectionDelegate getProjection() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(26, data);
        IBinder binder = reply.readStrongBinder();
        // A null binder in the reply gives a null projection. Otherwise each call builds a new
        // ProjectionDelegateProxy, so callers get a fresh object every time.
        ProjectionDelegate result = binder == null ? null : new ProjectionDelegateProxy(binder);
        reply.recycle();
        return result;
    }

    @Override
    public final void setOnCameraMoveListener(CameraMoveListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(97, data);
    }

    @Override
    public final void setOnInfoWindowLongClickListener(InfoWindowLongClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(84, data);
    }

    @Override
    public final void clear() throws RemoteException {
        Parcel data = zza();
        zzc(14, data);
    }

    @Override
    public final zzn addCircle(CircleOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(35, data);
        zzn result = zzm.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final float getMaxZoomLevel() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(2, data);
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final IUiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(25, data);
        IBinder binder = reply.readStrongBinder();
        // Same null rule as getProjection. Each call returns a new UiSettingsDelegateProxy, and
        // the three settings shortcuts in this class depend on it.
        IUiSettingsDelegate result = binder == null ? null : new UiSettingsDelegateProxy(binder);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setMapStyle(MapStyleOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(91, data);
        // Returns whatever boolean the remote map replies with for the style.
        boolean result = zzc.zzh(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void animateCamera(IObjectWrapper cameraUpdate, CameraAnimationCallback callback) throws RemoteException {
        Parcel data = zza();
        // Update first, then callback. A Parcel is read back in the order it was written, so
        // swapping these writes would garble the call.
        zzc.zzg(data, cameraUpdate);
        zzc.zzg(data, callback);
        zzc(6, data);
    }

    @Override
    public final void setBuildingsEnabled(boolean enabled) throws RemoteException {
        Parcel data = zza();
        data.writeInt(enabled ? 1 : 0);
        zzc(41, data);
    }

    @Override
    public final void onStart() throws RemoteException {
        Parcel data = zza();
        zzc(101, data);
    }

    @Override
    public final void setOnMapClickListenerWithCallback(MapClickCallback callback) throws RemoteException {
        // Throws before any Parcel is built, so nothing reaches the remote map. Callers must
        // handle the RemoteException.
        throw new RemoteException("IGoogleMapDelegate has no transaction for setOnMapClickListenerWithCallback");
    }

    @Override
    public final void onStop() throws RemoteException {
        Parcel data = zza();
        zzc(102, data);
    }

    @Override
    public final void animateCameraWithDuration(IObjectWrapper cameraUpdate, int duration, CameraAnimationCallback callback) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, cameraUpdate);
        // The duration is an int between the update and the callback, and that order must stay as
        // written.
        data.writeInt(duration);
        zzc.zzg(data, callback);
        zzc(7, data);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        Parcel data = zza();
        zzc(57, data);
    }

    @Override
    public final void onResume() throws RemoteException {
        Parcel data = zza();
        zzc(55, data);
    }

    @Override
    public final void snapshot(SnapshotReadyCallback callback, IObjectWrapper bitmap) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, callback);
        // Callback first, then the bitmap wrapper.
        zzc.zzg(data, bitmap);
        zzc(38, data);
    }

    @Override
    public final void setMaxZoomPreference(float zoom) throws RemoteException {
        Parcel data = zza();
        data.writeFloat(zoom);
        // Mirrors setMinZoomPreference with the next code.
        zzc(93, data);
    }

    @Override
    public final void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, cameraUpdate);
        // The single-argument form has its own code and sends no callback at all.
        zzc(5, data);
    }

    @Override
    public final zzao addPolygon(PolygonOptions options) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, options);
        Parcel reply = zzJ(10, data);
        zzao result = zzan.zzb(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        Parcel data = zza();
        zzc(58, data);
    }

    @Override
    public final void onExitAmbient() throws RemoteException {
        Parcel data = zza();
        // onEnterAmbient sends a Bundle, while onExitAmbient sends nothing.
        zzc(82, data);
    }

    @Override
    public final void resetMinMaxZoom() throws RemoteException {
        Parcel data = zza();
        // Takes no arguments, only the code.
        zzc(94, data);
    }

    @Override
    public final boolean isMyLocationButtonEnabled() throws RemoteException {
        // Goes through getUiSettings, with the same null-binder precondition as
        // isZoomGesturesEnabled.
        return getUiSettings().isMyLocationButtonEnabled();
    }

    @Override
    public final IndoorBuildingDelegate getFocusedBuilding() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(44, data);
        IBinder binder = reply.readStrongBinder();
        // IndoorBuildingDelegate declares no methods of its own, so a lambda can implement
        // IInterface.asBinder and hand back the reply's binder unchanged. A null binder gives
        // null.
        IndoorBuildingDelegate result = binder == null ? null : () -> binder;
        reply.recycle();
        return result;
    }

    @Override
    public final void onEnterAmbient(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bundle);
        zzc(81, data);
    }

    @Override
    public final void setOnCameraMoveStartedListener(CameraMoveStartedListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(96, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, bundle);
        Parcel reply = zzJ(60, data);
        // The reply starts with an int flag. A non-zero flag means a Bundle follows, and it is
        // loaded into the caller's bundle. Zero leaves the caller's bundle as it was. A null
        // bundle with a non-zero flag throws NullPointerException.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) throws RemoteException {
        Parcel data = zza();
        // The order is left, top, right, bottom; the receiver reads four ints in exactly this
        // order.
        data.writeInt(left);
        data.writeInt(top);
        data.writeInt(right);
        data.writeInt(bottom);
        zzc(39, data);
    }

    @Override
    public final void snapshotForTest(SnapshotReadyCallback callback) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, callback);
        // Takes only the callback, unlike snapshot, which also sends a bitmap wrapper.
        zzc(71, data);
    }

    @Override
    public final Location getMyLocation() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(23, data);
        // The Location is rebuilt from the reply with its CREATOR.
        Location result = (Location) zzc.zza(reply, Location.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final int getMapType() throws RemoteException {
        Parcel data = zza();
        Parcel reply = zzJ(15, data);
        // The map type comes back as a plain int, the same form setMapType sends.
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void setLocationSource(LocationSourceDelegate source) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, source);
        zzc(24, data);
    }

    @Override
    public final void setContentDescription(String description) throws RemoteException {
        Parcel data = zza();
        // Parcel.writeString accepts null, so a null description is sent as a null string.
        data.writeString(description);
        zzc(61, data);
    }

    @Override
    public final void setOnGroundOverlayClickListener(GroundOverlayClickListener listener) throws RemoteException {
        Parcel data = zza();
        zzc.zzg(data, listener);
        zzc(83, data);
    }

    @Override
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException {
        Parcel data = zza();
        // The callback is written like the listeners, with no reply read.
        zzc.zzg(data, callback);
        zzc(42, data);
    }
}
