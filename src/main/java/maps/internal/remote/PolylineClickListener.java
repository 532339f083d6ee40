package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for polyline clicks; GoogleMapDelegate only passes it on.
 */
public interface PolylineClickListener extends IInterface {
}
