/*
 * Binder callback that receives a marker handle and returns a boolean.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

public interface MarkerClickListener extends IInterface {
    boolean onMarkerClick(zzaj marker) throws RemoteException;
}
