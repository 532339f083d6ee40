package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder handle of the focused indoor building, as GoogleMapDelegate returns it.
 */
public interface IndoorBuildingDelegate extends IInterface {
}
