package maps.internal.remote;

import android.os.IInterface;

/**
 * Binder callback told when a camera animation finishes or is cancelled; GoogleMapDelegate only
 * passes it on.
 */
public interface CameraAnimationCallback extends IInterface {
}
