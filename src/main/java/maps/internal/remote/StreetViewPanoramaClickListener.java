package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback receiving the orientation of a panorama click.
 */
public interface StreetViewPanoramaClickListener extends IInterface {
    void onStreetViewPanoramaClick(d.g.a.b.n.s.d0 orientation) throws RemoteException;
}
