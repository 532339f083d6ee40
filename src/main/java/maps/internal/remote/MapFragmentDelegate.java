package maps.internal.remote;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * Binder interface for a fragment-hosted map; host fragment lifecycle calls are forwarded here.
 */
public interface MapFragmentDelegate extends IInterface {
    @b.b.j0
    GoogleMapDelegate getMapDelegate() throws RemoteException;

    void onPause() throws RemoteException;

    void onCreate(@b.b.j0 Bundle bundle) throws RemoteException;

    /**
     * The map arrives later through the callback rather than being returned.
     */
    void getMapAsync(MapReadyCallback callback) throws RemoteException;

    void onDestroyView() throws RemoteException;

    /**
     * Must run before onCreate; googleMapOptions may be null.
     */
    void initialize(@b.b.j0 d.g.a.b.i.d_2 wrapper, @Nullable GoogleMapOptions googleMapOptions, @b.b.j0 Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onResume() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onSaveInstanceState() throws RemoteException;

    /**
     * Reports readiness without blocking.
     */
    boolean isReady() throws RemoteException;

    void onRestoreInstanceState(@b.b.j0 Bundle bundle) throws RemoteException;

    void onSaveState(@b.b.j0 Bundle bundle) throws RemoteException;

    /**
     * Inflater, container and returned view are all binder-wrapped objects.
     */
    @b.b.j0
    d.g.a.b.i.d_2 onCreateView(@b.b.j0 d.g.a.b.i.d_2 inflater, @b.b.j0 d.g.a.b.i.d_2 container, @b.b.j0 Bundle bundle) throws RemoteException;
}
