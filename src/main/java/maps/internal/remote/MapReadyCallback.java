/*
 * Binder callback whose onMapReady receives a GoogleMapDelegate.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate map) throws RemoteException;
}
