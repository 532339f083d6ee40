package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback that a location source feeds; LocationSourceDelegate only receives it.
 */
public interface LocationObserver extends IInterface {
}
