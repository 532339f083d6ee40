package app.common.internal.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the model copies that are written through the safe-parcel format.
 */
public abstract class AbstractParcelable extends AbstractSafeParcelable {
}
