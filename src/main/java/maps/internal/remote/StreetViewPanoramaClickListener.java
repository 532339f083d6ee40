/*
 * Binder callback that receives a StreetViewPanoramaOrientation for each click on the panorama.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface StreetViewPanoramaClickListener extends IInterface {
    void onStreetViewPanoramaClick(StreetViewPanoramaOrientation orientation) throws RemoteException;
}
