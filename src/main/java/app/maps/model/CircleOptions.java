package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import d.g.a.b.h.b0.l0.a_2;
import d.g.a.b.h.b0.l0.d_2;
import d.g.a.b.h.b0.y;

/**
 * Parcel ids 2 to 10 are tied to the getter named on each field. writeToParcel and
 * CircleOptionsCreator must use the same ids.
 */
@d_2.a_2(creator = "CircleOptionsCreator")
@d_2.f_2({1})
public final class CircleOptions extends a_2 {
    @NonNull
    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator();
    @Nullable
    @d_2.c_2(getter = "getCenter", id = 2)
    private LatLng center;
    @d_2.c_2(getter = "getFillColor", id = 6)
    private int fillColor;
    @d_2.c_2(getter = "isClickable", id = 9)
    private boolean clickable;
    @d_2.c_2(getter = "getRadius", id = 3)
    private double radius;
    @d_2.c_2(getter = "getStrokeColor", id = 5)
    private int strokeColor;
    @Nullable
    @d_2.c_2(getter = "getStrokePattern", id = 10)
    private List<PatternItem> strokePattern;
    @d_2.c_2(getter = "getStrokeWidth", id = 4)
    private float strokeWidth;
    @d_2.c_2(getter = "isVisible", id = 8)
    private boolean visible;
    @d_2.c_2(getter = "getZIndex", id = 7)
    private float zIndex;

    // Defaults are no center, radius 0, stroke width 10, the given stroke color, fill color 0,
    // z-index 0, visible, not clickable and no stroke pattern.
    public CircleOptions() {
        this.center = null;
        this.radius = 0.0d;
        this.strokeWidth = 10.0f;
        this.strokeColor = -16777216;
        this.fillColor = 0;
        this.zIndex = 0.0f;
        this.visible = true;
        this.clickable = false;
        this.strokePattern = null;
    }

    // Used when reading from a parcel. Arguments are matched to fields by id, not by position.
    @d_2.b_2
    public CircleOptions(@d_2.e_2(id = 2) LatLng latLng, @d_2.e_2(id = 3) double radius, @d_2.e_2(id = 4) float strokeWidth, @d_2.e_2(id = 5) int strokeColor, @d_2.e_2(id = 6) int fillColor, @d_2.e_2(id = 7) float zIndex, @d_2.e_2(id = 8) boolean visible, @d_2.e_2(id = 9) boolean clickable, @Nullable @d_2.e_2(id = 10) List<PatternItem> list) {
        this.center = latLng;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = list;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @NonNull
    public final CircleOptions setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    @NonNull
    public final CircleOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    @NonNull
    public final CircleOptions setStrokePattern(@Nullable List<PatternItem> list) {
        this.strokePattern = list;
        return this;
    }

    @NonNull
    public final CircleOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    @NonNull
    public final CircleOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @NonNull
    public final CircleOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @NonNull
    public final CircleOptions setCenter(@NonNull LatLng latLng) {
        y.l(latLng, "center must not be null.");
        this.center = latLng;
        return this;
    }

    @NonNull
    public final CircleOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @NonNull
    public final CircleOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Nullable
    public final LatLng getCenter() {
        return this.center;
    }

    public final int getFillColor() {
        return this.fillColor;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    @Nullable
    public final List<PatternItem> getStrokePattern() {
        return this.strokePattern;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = d.g.a.b.h.b0.l0.c_2.a(parcel);
        // Writes through the getters named in the field annotations. The last argument is false,
        // so a null center or a null pattern is written as null.
        d.g.a.b.h.b0.l0.c_2.S(parcel, 2, getCenter(), flags, false);
        d.g.a.b.h.b0.l0.c_2.r(parcel, 3, getRadius());
        d.g.a.b.h.b0.l0.c_2.w(parcel, 4, getStrokeWidth());
        d.g.a.b.h.b0.l0.c_2.F(parcel, 5, getStrokeColor());
        d.g.a.b.h.b0.l0.c_2.F(parcel, 6, getFillColor());
        d.g.a.b.h.b0.l0.c_2.w(parcel, 7, getZIndex());
        d.g.a.b.h.b0.l0.c_2.g(parcel, 8, isVisible());
        d.g.a.b.h.b0.l0.c_2.g(parcel, 9, isClickable());
        d.g.a.b.h.b0.l0.c_2.d0(parcel, 10, getStrokePattern(), false);
        // Closes the object that was opened with c_2.a, so readers can skip fields they do not
        // know.
        d.g.a.b.h.b0.l0.c_2.b(parcel, start);
    }
}
