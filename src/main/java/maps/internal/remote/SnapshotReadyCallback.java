package maps.internal.remote;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder callback receiving a map snapshot, either as a bitmap or wrapped in an IObjectWrapper.
 */
public interface SnapshotReadyCallback extends IInterface {
    void onSnapshotReady(Bitmap snapshot) throws RemoteException;

    /**
     * Carries the snapshot in wrapped form; a receiver must handle this as well as
     * onSnapshotReady.
     */
    void onSnapshotWrapperReady(IObjectWrapper snapshot) throws RemoteException;
}
