package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

/**
 * Binder callback for the start, each step and the end of a marker drag.
 */
public interface MarkerDragListener extends IInterface {
    /**
     * Per drag: one onMarkerDragStart, then onMarkerDrag for each step, then one onMarkerDragEnd.
     */
    void onMarkerDragStart(zzaj marker) throws RemoteException;

    void onMarkerDrag(zzaj marker) throws RemoteException;

    void onMarkerDragEnd(zzaj marker) throws RemoteException;
}
