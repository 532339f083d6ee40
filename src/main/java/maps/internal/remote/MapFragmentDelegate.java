/*
 * Remote counterpart of a map fragment. The host forwards inflation, view creation, view
 * destruction and the other lifecycle events here, passing Android objects across as
 * IObjectWrapper. getMapDelegate returns the map's GoogleMapDelegate directly, while getMapAsync
 * delivers it through MapReadyCallback. isReady reports a boolean state.
 */
package maps.internal.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    @NonNull
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    void onDestroyView() throws RemoteException;

    /**
     * googleMapOptions may be null, but the wrapper and the bundle must not be.
     */
    void onInflate(@NonNull IObjectWrapper wrapper, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onExitAmbient() throws RemoteException;

    /**
     * Apart from getMapDelegate and onCreateView, this is the only method that returns a value.
     */
    boolean isReady() throws RemoteException;

    void onEnterAmbient(@NonNull Bundle bundle) throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    /**
     * Both the inflater and the container go in wrapped, and the created view comes back wrapped
     * the same way.
     */
    @NonNull
    IObjectWrapper onCreateView(@NonNull IObjectWrapper inflater, @NonNull IObjectWrapper container, @NonNull Bundle bundle) throws RemoteException;
}
