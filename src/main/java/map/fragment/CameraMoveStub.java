/*
 * Relays each camera move notification to the OnCameraMoveListener given at construction; the
 * GoogleMap argument is not kept, and no data comes with the call.
 */
package map.fragment;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.remote.CameraMoveListenerStub;

/**
 * Forwards camera move callbacks to the listener.
 */
public final class CameraMoveStub extends CameraMoveListenerStub {
    public final GoogleMap.OnCameraMoveListener callback;

    public CameraMoveStub(GoogleMap map, GoogleMap.OnCameraMoveListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCameraMove() {
        this.callback.onCameraMove();
    }
}
