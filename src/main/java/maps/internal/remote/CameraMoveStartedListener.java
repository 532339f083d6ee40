package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback run when the camera starts moving; reason tells what started it.
 */
public interface CameraMoveStartedListener extends IInterface {
    /**
     * Declares RemoteException because the call crosses a binder.
     */
    void onCameraMoveStarted(int reason) throws RemoteException;
}
