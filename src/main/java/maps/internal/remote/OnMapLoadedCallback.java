/*
 * Binder callback with a single argument-free method, onMapLoaded.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface OnMapLoadedCallback extends IInterface {
    void onMapLoaded() throws RemoteException;
}
