package maps.internal.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for a view-hosted map; host lifecycle calls are forwarded here.
 */
public interface MapViewDelegate extends IInterface {
    @b.b.j0
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(@b.b.j0 Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    /**
     * The returned view is binder-wrapped and must be unwrapped before adding it to a layout.
     */
    @b.b.j0
    d.g.a.b.i.d_2 getView() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onSaveInstanceState() throws RemoteException;

    void onRestoreInstanceState(@b.b.j0 Bundle bundle) throws RemoteException;

    void onSaveState(@b.b.j0 Bundle bundle) throws RemoteException;
}
