package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for my-location changes; GoogleMapDelegate only passes it on.
 */
public interface MyLocationChangeListener extends IInterface {
}
