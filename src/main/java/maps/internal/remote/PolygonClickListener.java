package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for polygon clicks; GoogleMapDelegate only passes it on.
 */
public interface PolygonClickListener extends IInterface {
}
