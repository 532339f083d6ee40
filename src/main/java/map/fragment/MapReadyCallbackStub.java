/*
 * Receives the map-ready notification as an IGoogleMapDelegate, wraps it in a new GoogleMap and
 * passes that to the OnMapReadyCallback given at construction. It accepts any MapLifecycleDelegate
 * as owner, whereas MapReadyStub takes a MapFragmentDelegate.
 */
package map.fragment;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzas;

public final class MapReadyCallbackStub extends zzas {
    public final OnMapReadyCallback callback;

    /**
     * The owning MapLifecycleDelegate argument is not stored.
     */
    public MapReadyCallbackStub(MapLifecycleDelegate owner, OnMapReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void zzb(IGoogleMapDelegate map) throws RemoteException {
        this.callback.onMapReady(new GoogleMap(map));
    }
}
