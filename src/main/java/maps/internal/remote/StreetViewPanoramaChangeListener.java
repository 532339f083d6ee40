package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for panorama changes; StreetViewPanoramaDelegate only passes it on.
 */
public interface StreetViewPanoramaChangeListener extends IInterface {
}
