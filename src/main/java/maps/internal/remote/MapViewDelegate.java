/*
 * Remote counterpart of a map view. It takes the same lifecycle forwarding as MapFragmentDelegate
 * but has no inflate, view-creation, view-destruction or isReady calls. Instead, getView returns
 * the already created view as an IObjectWrapper. The map itself comes from getMapDelegate or
 * getMapAsync.
 */
package maps.internal.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapViewDelegate extends IInterface {
    @NonNull
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    /**
     * The view is returned wrapped, so the caller must unwrap it on its side.
     */
    @NonNull
    IObjectWrapper getView() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onExitAmbient() throws RemoteException;

    void onEnterAmbient(@NonNull Bundle bundle) throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;
}
