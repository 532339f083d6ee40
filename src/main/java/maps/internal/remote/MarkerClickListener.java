package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback; a true result means the click was consumed.
 */
public interface MarkerClickListener extends IInterface {
    boolean onMarkerClick(d.g.a.b.l.i.h0 marker) throws RemoteException;
}
