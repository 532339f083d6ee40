package map.fragment;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.zzay;

/**
 * Reports a click on the my-location button to the listener, and returns whether it was consumed.
 */
public final class MyLocationButtonClickStub extends zzay {
    public final GoogleMap.OnMyLocationButtonClickListener callback;

    /**
     * The GoogleMap argument is not stored; only the listener is kept.
     */
    public MyLocationButtonClickStub(GoogleMap map, GoogleMap.OnMyLocationButtonClickListener callback) {
        this.callback = callback;
    }

    @Override
    public final boolean zzb() throws RemoteException {
        // True means the listener consumed the click, and the map then skips its default move to
        // the user's location.
        return this.callback.onMyLocationButtonClick();
    }
}
