package app.common.internal.parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * The safe-parcel schema annotations (Class, Field, Constructor, Param, Reserved) of
 * SafeParcelable, under the name that the model copies use for them.
 */
public interface ParcelSchema extends SafeParcelable {
}
