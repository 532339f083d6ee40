/*
 * Remote handle to a map. Callers use it to forward host lifecycle events, move or animate the
 * camera with IObjectWrapper updates, add markers, shapes and overlays, and register Binder
 * listeners for taps, drags and camera motion. Every method declares RemoteException, because each
 * call crosses a Binder boundary. Listener setters are marked @Nullable, so passing null is
 * allowed. Some methods hand back further remote objects: getProjection returns a
 * ProjectionDelegate, getFocusedBuilding returns an IndoorBuildingDelegate, and getMapAsync
 * delivers a new GoogleMapDelegate through MapReadyCallback.
 */
package maps.internal.remote;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

public interface GoogleMapDelegate extends IInterface {
    /**
     * The int codes set here are what getMapType returns; their meanings are not defined in this
     * interface.
     */
    void setMapType(int mapType) throws RemoteException;

    zzaw addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * Unlike most setters, this one returns a boolean result to the caller.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    /**
     * The listener receives the LatLng that MapLongClickListenerStub reads with LatLng.CREATOR.
     */
    void setOnMapLongClickListener(@Nullable MapLongClickListener listener) throws RemoteException;

    /**
     * MarkerDragListenerStub maps codes 1, 2 and 3 to onMarkerDragStart, onMarkerDrag and
     * onMarkerDragEnd, each with the marker handle.
     */
    void setOnMarkerDragListener(@Nullable MarkerDragListener listener) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable MyLocationClickListener listener) throws RemoteException;

    void setOnMapClickListener(@Nullable MapClickListener listener) throws RemoteException;

    void onPause() throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable InfoWindowClickListener listener) throws RemoteException;

    void setInfoWindowAdapter(@Nullable InfoWindowAdapter adapter) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    /**
     * onCreate, onEnterAmbient and onSaveInstanceState take a non-null Bundle; the other lifecycle
     * calls take no arguments.
     */
    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    /**
     * MarkerClickListener returns a boolean, which MarkerClickListenerStub writes back to the
     * caller as 1 or 0.
     */
    void setOnMarkerClickListener(@Nullable MarkerClickListener listener) throws RemoteException;

    /**
     * This listener gets a full CameraPosition, whereas the move, canceled and idle listeners get
     * no arguments.
     */
    void setOnCameraChangeListener(@Nullable CameraChangeListener listener) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonClickListener listener) throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable IndoorStateChangeListener listener) throws RemoteException;

    /**
     * The map arrives later through callback.onMapReady. There, MapReadyCallbackStub uses the
     * local GoogleMapDelegate if the binder has one, or wraps the binder in a
     * GoogleMapDelegateProxy otherwise.
     */
    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    void stopAnimation() throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void setOnPolygonClickListener(@Nullable PolygonClickListener listener) throws RemoteException;

    void setOnCameraMoveCanceledListener(@Nullable CameraMoveCanceledListener listener) throws RemoteException;

    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds bounds) throws RemoteException;

    void setOnPolylineClickListener(@Nullable PolylineClickListener listener) throws RemoteException;

    boolean isZoomGesturesEnabled() throws RemoteException;

    void setOnCameraIdleListener(@Nullable CameraIdleListener listener) throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable MyLocationChangeListener listener) throws RemoteException;

    void setOnPoiClickListener(@Nullable PoiClickListener listener) throws RemoteException;

    /**
     * Takes an IObjectWrapper of the kind CameraUpdateFactoryDelegate returns.
     */
    void moveCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    zzaj addMarker(MarkerOptions options) throws RemoteException;

    zzar addPolyline(PolylineOptions options) throws RemoteException;

    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    zzx addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    void setOnCircleClickListener(@Nullable CircleClickListener listener) throws RemoteException;

    /**
     * When backed by ProjectionDelegateProxy, each conversion on the result is a separate remote
     * transaction.
     */
    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    void setOnCameraMoveListener(@Nullable CameraMoveListener listener) throws RemoteException;

    void setOnInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener listener) throws RemoteException;

    void clear() throws RemoteException;

    zzn addCircle(CircleOptions options) throws RemoteException;

    float getMaxZoomLevel() throws RemoteException;

    IUiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * The options are nullable, and the boolean result is returned to the caller.
     */
    boolean setMapStyle(@Nullable MapStyleOptions options) throws RemoteException;

    /**
     * One of three animateCamera forms: this one adds a nullable CameraAnimationCallback,
     * animateCameraWithDuration also adds an int duration, and the form below takes only the
     * update.
     */
    void animateCamera(IObjectWrapper cameraUpdate, @Nullable CameraAnimationCallback callback) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    void onStart() throws RemoteException;

    void setOnMapClickListenerWithCallback(@Nullable MapClickCallback callback) throws RemoteException;

    void onStop() throws RemoteException;

    void animateCameraWithDuration(IObjectWrapper cameraUpdate, int duration, @Nullable CameraAnimationCallback callback) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    /**
     * SnapshotReadyCallbackStub delivers the result either as a Bitmap (code 1) or as an
     * IObjectWrapper (code 2). The bitmap argument is nullable.
     */
    void snapshot(SnapshotReadyCallback callback, @Nullable IObjectWrapper bitmap) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void animateCamera(@NonNull IObjectWrapper cameraUpdate) throws RemoteException;

    zzao addPolygon(PolygonOptions options) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onExitAmbient() throws RemoteException;

    void resetMinMaxZoom() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;

    @NonNull
    IndoorBuildingDelegate getFocusedBuilding() throws RemoteException;

    void onEnterAmbient(@NonNull Bundle bundle) throws RemoteException;

    /**
     * The listener receives one int per event, read from the parcel by
     * CameraMoveStartedListenerStub.
     */
    void setOnCameraMoveStartedListener(@Nullable CameraMoveStartedListener listener) throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Argument order is left, top, right, bottom.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    /**
     * The snapshot arrives through the callback.
     */
    void snapshotForTest(SnapshotReadyCallback callback) throws RemoteException;

    @NonNull
    Location getMyLocation() throws RemoteException;

    int getMapType() throws RemoteException;

    /**
     * A non-null source is driven through LocationSourceDelegate.activate, which takes a
     * LocationObserver, and deactivate.
     */
    void setLocationSource(@Nullable LocationSourceDelegate source) throws RemoteException;

    /**
     * The description may be null.
     */
    void setContentDescription(@Nullable String description) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable GroundOverlayClickListener listener) throws RemoteException;

    void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) throws RemoteException;
}
