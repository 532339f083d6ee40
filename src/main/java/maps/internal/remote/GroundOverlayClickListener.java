package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for ground-overlay clicks; GoogleMapDelegate only passes it on.
 */
public interface GroundOverlayClickListener extends IInterface {
}
