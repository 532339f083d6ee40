/*
 * Binder callback interface that delivers a CameraPosition to onCameraChange; every call may fail
 * with RemoteException.
 */
package maps.internal.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener extends IInterface {
    void onCameraChange(CameraPosition cameraPosition) throws RemoteException;
}
