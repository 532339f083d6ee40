package map.fragment;

import android.os.RemoteException;

import maps.internal.remote.GoogleMapDelegate;
import app.platform.services.client.maps.internal.MapReadyCallbackBinder;

/**
 * Receives the map once it is ready and hands the callback a new GoogleMap wrapping the delegate.
 */
public final class MapReadyCallbackStub extends MapReadyCallbackBinder {
    public final OnMapReadyCallback callback;

    /**
     * The MapDelegateOwner argument is not stored.
     */
    public MapReadyCallbackStub(MapDelegateOwner outter, OnMapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onMapReady(GoogleMapDelegate map) throws RemoteException {
        this.callback.onMapReady(new GoogleMap(map));
    }
}
