/*
 * Binder callback whose onStreetViewPanoramaReady receives a StreetViewPanoramaDelegate.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewPanoramaReadyCallback extends IInterface {
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate panorama) throws RemoteException;
}
