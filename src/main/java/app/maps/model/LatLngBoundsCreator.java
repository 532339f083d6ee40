package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creates a {@link LatLngBounds} object from a Parcel.
 */
public final class LatLngBoundsCreator implements Parcelable.Creator {
  /**
   * Reads a LatLngBounds from a Parcel: field 2 holds the southwest corner, field 3 the
   * northeast corner; other fields are skipped.
   *
   * @param parcel the {@link Parcel} a LatLngBounds object was written into.
   * @return A LatLngBounds object instance.
   */
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The value returned marks where this object's data ends; the loop below reads fields until
    // the position reaches it.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // A corner whose field is absent stays null and is passed as null to the LatLngBounds
    // constructor.
    LatLng southwest = null;
    LatLng northeast = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Field ids 2 and 3 hold the southwest and northeast corners; any other id is skipped so
      // that unknown fields do not break reading.
      if (fieldId != 2) {
        if (fieldId != 3) {
          SafeParcelReader.skipUnknownField(parcel, header);
        } else {
          northeast = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
        }
      } else {
        southwest = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
      }
    }
    // Checks that reading stopped exactly at the recorded end of the object.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new LatLngBounds(southwest, northeast);
  }

  @Override
  public final Object[] newArray(int size) {
    return new LatLngBounds[size];
  }
}
