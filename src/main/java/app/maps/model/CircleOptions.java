/*
 * Holds the settings for a circle before the circle exists: chained setters, plain getters and
 * SafeParcelable serialization. The no-argument constructor fills in defaults. The annotated
 * constructor takes every field, ready for rebuilding an instance from a Parcel through CREATOR.
 * writeToParcel writes each field under the id given in its @SafeParcelable.Field annotation. The
 * ids in the annotations, the constructor parameters and the writer must therefore stay in step,
 * or fields will land in the wrong place when read back.
 */
package app.maps.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

/**
 * Id 1 is reserved, so field ids start at 2, and a new field must not take id 1.
 */
@SafeParcelable.Class(creator = "CircleOptionsCreator")
@SafeParcelable.Reserved({1})
public final class CircleOptions extends AbstractSafeParcelable {
    // Android needs a public static CREATOR to rebuild instances from parcels that writeToParcel
    // produced.
    @NonNull
    public static final Parcelable.Creator<CircleOptions> CREATOR = new CircleOptionsCreator();
    @Nullable
    @SafeParcelable.Field(getter = "getCenter", id = 2)
    private LatLng center;
    @SafeParcelable.Field(getter = "getFillColor", id = 6)
    private int fillColor;
    @SafeParcelable.Field(getter = "isClickable", id = 9)
    private boolean clickable;
    @SafeParcelable.Field(getter = "getRadius", id = 3)
    private double radius;
    @SafeParcelable.Field(getter = "getStrokeColor", id = 5)
    private int strokeColor;
    @Nullable
    @SafeParcelable.Field(getter = "getStrokePattern", id = 10)
    private List<PatternItem> strokePattern;
    @SafeParcelable.Field(getter = "getStrokeWidth", id = 4)
    private float strokeWidth;
    @SafeParcelable.Field(getter = "isVisible", id = 8)
    private boolean visible;
    @SafeParcelable.Field(getter = "getZIndex", id = 7)
    private float zIndex;

    // The defaults are: no center, radius 0, stroke width 10, opaque black stroke, fill color 0
    // (every ARGB channel zero, so fully transparent), z-index 0, visible, not clickable and no
    // stroke pattern.
    public CircleOptions() {
        this.center = null;
        this.radius = 0.0d;
        this.strokeWidth = 10.0f;
        this.strokeColor = Color.BLACK;
        this.fillColor = 0;
        this.zIndex = 0.0f;
        this.visible = true;
        this.clickable = false;
        this.strokePattern = null;
    }

    // Takes the fields in id order 2 to 10 and stores them unchecked. A null center coming from a
    // parcel is kept, unlike with setCenter.
    @SafeParcelable.Constructor
    public CircleOptions(@SafeParcelable.Param(id = 2) LatLng center, @SafeParcelable.Param(id = 3) double radius, @SafeParcelable.Param(id = 4) float strokeWidth, @SafeParcelable.Param(id = 5) int strokeColor, @SafeParcelable.Param(id = 6) int fillColor, @SafeParcelable.Param(id = 7) float zIndex, @SafeParcelable.Param(id = 8) boolean visible, @SafeParcelable.Param(id = 9) boolean clickable, @Nullable @SafeParcelable.Param(id = 10) List<PatternItem> strokePattern) {
        this.center = center;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.clickable = clickable;
        this.strokePattern = strokePattern;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    // Each setter returns this so calls chain, as in new
    // CircleOptions().setCenter(c).setRadius(50).setFillColor(0x400000FF). Only setCenter checks
    // its argument.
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
    public final CircleOptions setStrokePattern(@Nullable List<PatternItem> strokePattern) {
        this.strokePattern = strokePattern;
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
        // Rejects null up front. getCenter can still return null, but only if setCenter was never
        // called.
        Preconditions.checkNotNull(latLng, "center must not be null.");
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
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // The trailing false means a null center writes no field at all, rather than an explicit
        // null entry.
        SafeParcelWriter.writeParcelable(parcel, 2, getCenter(), flags, false);
        SafeParcelWriter.writeDouble(parcel, 3, getRadius());
        SafeParcelWriter.writeFloat(parcel, 4, getStrokeWidth());
        SafeParcelWriter.writeInt(parcel, 5, getStrokeColor());
        SafeParcelWriter.writeInt(parcel, 6, getFillColor());
        SafeParcelWriter.writeFloat(parcel, 7, getZIndex());
        SafeParcelWriter.writeBoolean(parcel, 8, isVisible());
        SafeParcelWriter.writeBoolean(parcel, 9, isClickable());
        // As with the center, a null pattern list is left out of the parcel entirely.
        SafeParcelWriter.writeTypedList(parcel, 10, getStrokePattern(), false);
        // Closes the object opened with beginObjectHeader, so readers can skip fields they do not
        // know.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
