package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewPanoramaLongClickListener extends IInterface {
    void onStreetViewPanoramaLongClick(d.g.a.b.n.s.d0 orientation) throws RemoteException;
}
