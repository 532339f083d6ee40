package map.fragment;

import app.platform.services.client.maps.internal.CameraMoveCallbackStub;
import app.maps.model.RemoteMarker;
import app.platform.services.client.shared.maps.MarkerDelegate;

/**
 * Forwards camera move callbacks to the listener, wrapping each MarkerDelegate in a new
 * RemoteMarker.
 */
public final class CameraMoveStub extends CameraMoveCallbackStub {
    public final GoogleMap.OnCameraMoveListener callback;

    /**
     * The GoogleMap argument is not stored; only the listener is kept.
     */
    public CameraMoveStub(GoogleMap outter, GoogleMap.OnCameraMoveListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCameraMove(MarkerDelegate marker) {
        this.callback.onCameraMove(new RemoteMarker(marker));
    }
}
