package map.fragment;

import android.os.RemoteException;

import app.platform.services.client.maps.internal.MyLocationStub;

/**
 * Reports whether my-location is enabled by asking the wrapped MyLocationSource.
 */
public final class MyLocationCallbackStub extends MyLocationStub {
    public final GoogleMap.MyLocationSource callback;

    /**
     * The GoogleMap argument is not stored; only the source is kept.
     */
    public MyLocationCallbackStub(GoogleMap outter, GoogleMap.MyLocationSource callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isMyLocationEnabled() throws RemoteException {
        return this.callback.isEnabled();
    }
}
