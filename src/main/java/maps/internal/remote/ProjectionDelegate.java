/*
 * Converts between LatLng values and screen points, and reports the VisibleRegion. Points cross
 * the boundary wrapped in IObjectWrapper. ProjectionDelegateProxy implements it with one
 * transaction per call.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.VisibleRegion;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    IObjectWrapper fromLatLngToPoint(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    LatLng fromPointToLatLng(@NonNull IObjectWrapper point) throws RemoteException;
}
