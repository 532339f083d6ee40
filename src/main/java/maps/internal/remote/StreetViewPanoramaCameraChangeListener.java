package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for panorama camera changes; StreetViewPanoramaDelegate only passes it on.
 */
public interface StreetViewPanoramaCameraChangeListener extends IInterface {
}
