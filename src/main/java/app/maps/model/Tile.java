package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.g.a.b.h.b0.l0.a_2;
import d.g.a.b.h.b0.l0.d_2;

/**
 * Parcel ids 2 to 4 must match TileCreator. Changing an id breaks reading between the writer and
 * the reader.
 */
@d_2.a_2(creator = "TileCreator")
@d_2.f_2({1})
public final class Tile extends a_2 {
    @NonNull
    public static final Parcelable.Creator<Tile> CREATOR = new TileCreator();
    @Nullable
    @d_2.c_2(id = 4)
    public final byte[] data;
    @d_2.c_2(id = 3)
    public final int height;
    @d_2.c_2(id = 2)
    public final int width;

    @d_2.b_2
    public Tile(@d_2.e_2(id = 2) int width, @d_2.e_2(id = 3) int height, @Nullable @d_2.e_2(id = 4) byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The start position recorded here is closed by c_2.b after all fields are written.
        int start = d.g.a.b.h.b0.l0.c_2.a(parcel);
        d.g.a.b.h.b0.l0.c_2.F(parcel, 2, this.width);
        d.g.a.b.h.b0.l0.c_2.F(parcel, 3, this.height);
        d.g.a.b.h.b0.l0.c_2.m(parcel, 4, this.data, false);
        d.g.a.b.h.b0.l0.c_2.b(parcel, start);
    }
}
