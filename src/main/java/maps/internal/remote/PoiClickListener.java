package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for clicks on a point of interest; GoogleMapDelegate only passes it on.
 */
public interface PoiClickListener extends IInterface {
}
