package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for the my-location button; GoogleMapDelegate only passes it on.
 */
public interface MyLocationButtonClickListener extends IInterface {
}
