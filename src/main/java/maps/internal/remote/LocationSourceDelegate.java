/*
 * Remote location source: activate receives a LocationObserver, and deactivate takes no arguments.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface LocationSourceDelegate extends IInterface {
    void activate(LocationObserver observer) throws RemoteException;

    void deactivate() throws RemoteException;
}
