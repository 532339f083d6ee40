/*
 * Binder callback with a single argument-free method, onCameraMove, that may throw
 * RemoteException.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveListener extends IInterface {
    void onCameraMove() throws RemoteException;
}
