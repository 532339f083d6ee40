/*
 * Passes location updates to the OnMyLocationChangeListener given at construction; the GoogleMap
 * argument is not kept.
 */
package map.fragment;

import android.location.Location;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzba;

public final class MyLocationChangeStub extends zzba {
    public final GoogleMap.OnMyLocationChangeListener callback;

    public MyLocationChangeStub(GoogleMap map, GoogleMap.OnMyLocationChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void zzb(IObjectWrapper location) {
        // The location arrives wrapped in an IObjectWrapper and is unwrapped and cast to
        // android.location.Location before the listener sees it.
        this.callback.onMyLocationChange((Location) ObjectWrapper.unwrap(location));
    }
}
