package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder adapter that supplies info-window views; GoogleMapDelegate only passes it on.
 */
public interface InfoWindowAdapter extends IInterface {
}
