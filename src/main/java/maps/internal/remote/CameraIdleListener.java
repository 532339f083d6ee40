/*
 * Binder callback with a single argument-free method, onCameraIdle, that may throw
 * RemoteException.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
