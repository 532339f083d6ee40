package map.fragment;

import app.platform.services.client.maps.internal.CameraChangeCallbackStub;
import app.maps.model.RemoteMarker;
import app.platform.services.client.shared.maps.MarkerDelegate;

/**
 * Forwards camera change callbacks to the listener, wrapping each MarkerDelegate in a new
 * RemoteMarker.
 */
public final class CameraChangeStub extends CameraChangeCallbackStub {
    public final GoogleMap.OnCameraChangeListener callback;

    /**
     * The GoogleMap argument is not stored; only the listener is kept.
     */
    public CameraChangeStub(GoogleMap outter, GoogleMap.OnCameraChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCameraChange(MarkerDelegate marker) {
        this.callback.onCameraChange(new RemoteMarker(marker));
    }
}
