package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a Barcode.UrlBookmark from a parcel, by the field ids that its writeToParcel uses.
 * Unknown ids are skipped, and a missing field keeps its default.
 */
public final class UrlBookmarkCreator implements Parcelable.Creator<Barcode.UrlBookmark> {
    @Override
    public final Barcode.UrlBookmark createFromParcel(Parcel parcel) {
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        // title and url stay null when their ids are absent; url is not checked here.
        String title = null;
        String url = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                title = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                url = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws on a length mismatch after the loop.
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        // Both arguments are Strings, so title must stay before url to match the constructor.
        return new Barcode.UrlBookmark(title, url);
    }

    @Override
    public final Barcode.UrlBookmark[] newArray(int size) {
        return new Barcode.UrlBookmark[size];
    }
}
