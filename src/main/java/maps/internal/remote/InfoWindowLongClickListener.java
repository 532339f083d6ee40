package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for long clicks on an info window; GoogleMapDelegate only passes it on.
 */
public interface InfoWindowLongClickListener extends IInterface {
}
