/*
 * Binder callback with a single argument-free method, onCameraMoveCanceled, that may throw
 * RemoteException.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveCanceledListener extends IInterface {
    void onCameraMoveCanceled() throws RemoteException;
}
