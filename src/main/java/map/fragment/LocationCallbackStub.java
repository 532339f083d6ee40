package map.fragment;

import android.location.Location;

import app.platform.services.client.dynamic.IObjectWrapper;
import app.platform.services.client.dynamic.ObjectWrapper;
import app.platform.services.client.maps.internal.LocationStub;

/**
 * Unwraps the location object from its IObjectWrapper and passes it to the listener as an android
 * Location.
 */
public final class LocationCallbackStub extends LocationStub {
    public final GoogleMap.OnLocationChangeListener callback;

    /**
     * The GoogleMap argument is not stored; only the listener is kept.
     */
    public LocationCallbackStub(GoogleMap outter, GoogleMap.OnLocationChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationChanged(IObjectWrapper location) {
        this.callback.onLocationChanged((Location) ObjectWrapper.unwrap(location));
    }
}
