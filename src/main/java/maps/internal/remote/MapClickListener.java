package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for clicks on the map; GoogleMapDelegate only passes it on.
 */
public interface MapClickListener extends IInterface {
}
