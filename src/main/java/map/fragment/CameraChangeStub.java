package map.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzm;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Forwards camera change callbacks, with the new camera position, to the listener.
 */
public final class CameraChangeStub extends zzm {
    public final GoogleMap.OnCameraChangeListener callback;

    /**
     * The GoogleMap argument is not stored; only the listener is kept.
     */
    public CameraChangeStub(GoogleMap map, GoogleMap.OnCameraChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public final void zzb(CameraPosition cameraPosition) {
        this.callback.onCameraChange(cameraPosition);
    }
}
