package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for clicks on an info window; GoogleMapDelegate only passes it on.
 */
public interface InfoWindowClickListener extends IInterface {
}
