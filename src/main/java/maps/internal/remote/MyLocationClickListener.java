package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback for clicks on the my-location dot; GoogleMapDelegate only passes it on.
 */
public interface MyLocationClickListener extends IInterface {
}
