package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for circle clicks; GoogleMapDelegate only passes it on.
 */
public interface CircleClickListener extends IInterface {
}
