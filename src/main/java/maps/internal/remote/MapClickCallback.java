package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for map clicks, set through setOnMapClickListenerWithCallback.
 */
public interface MapClickCallback extends IInterface {
}
