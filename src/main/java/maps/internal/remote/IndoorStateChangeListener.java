package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for indoor-map changes; GoogleMapDelegate only passes it on.
 */
public interface IndoorStateChangeListener extends IInterface {
}
