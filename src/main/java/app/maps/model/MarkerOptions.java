package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Defines the attributes of a marker, including position and icon, and writes them to a Parcel.
 */
@SafeParcelable.Class(creator = "MarkerOptionsCreator")
@SafeParcelable.Reserved(1)
public final class MarkerOptions extends AbstractSafeParcelable {
    /**
     * Parcel field ids must match those read by MarkerOptionsCreator and written in writeToParcel;
     * id 1 is reserved.
     */
    @NonNull
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
    @SafeParcelable.Field(getter = "getPosition", id = 2)
    private LatLng position;
    @Nullable
    @SafeParcelable.Field(getter = "getTitle", id = 3)
    private String title;
    @Nullable
    @SafeParcelable.Field(getter = "getSnippet", id = 4)
    private String snippet;
    /**
     * The icon is sent as an IBinder taken from its remote object, not as the IconDescriptor
     * itself.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getWrappedIconDescriptorImplBinder", id = 5, type = "android.os.IBinder")
    private IconDescriptor icon;
    /**
     * With the default anchor (0.5, 1.0) the marker's location sits at the bottom centre of the
     * image.
     */
    @SafeParcelable.Field(getter = "getAnchorU", id = 6)
    private float anchorU = 0.5f;
    @SafeParcelable.Field(getter = "getAnchorV", id = 7)
    private float anchorV = 1.0f;

    @SafeParcelable.Field(getter = "isDraggable", id = 8)
    private boolean draggable;
    @SafeParcelable.Field(getter = "isVisible", id = 9)
    private boolean visible = true;
    @SafeParcelable.Field(getter = "isFlat", id = 10)
    private boolean flat = false;
    @SafeParcelable.Field(getter = "getRotation", id = 11)
    private float rotation = 0;
    /**
     * The default values declared here must match the field initializers, 0.5f and 1.0f.
     */
    @SafeParcelable.Field(defaultValue = "0.5f", getter = "getInfoWindowAnchorU", id = 12)
    private float infoWindowAnchorU = 0.5f;
    @SafeParcelable.Field(getter = "getInfoWindowAnchorV", id = 13)
    private float infoWindowAnchorV = 0;

    @SafeParcelable.Field(defaultValue = "1.0f", getter = "getAlpha", id = 14)
    private float alpha = 1.0f;
    @SafeParcelable.Field(getter = "getZIndex", id = 15)
    private float zIndex;

    public MarkerOptions() {
    }

    /**
     * Creates marker options from the values read out of a Parcel. A null icon binder leaves the
     * icon unset.
     *
     * @param position the position of the Marker to be added in {@link LatLng}.
     * @param title    the title of the Marker to be added in {@link String}.
     * @param snippet  the drop-down text item associated with the Marker to be added in {@link
     *                 String}.
     */
    @SafeParcelable.Constructor
    public MarkerOptions(@SafeParcelable.Param(id = 2) LatLng position
            , @SafeParcelable.Param(id = 3) String title, @SafeParcelable.Param(id = 4) String snippet
            , @Nullable @SafeParcelable.Param(id = 5)
                    IBinder iconBinder, @SafeParcelable.Param(id = 6) float anchorU, @SafeParcelable.Param(id = 7) float anchorV, @SafeParcelable.Param(id = 8)
                        boolean draggable, @SafeParcelable.Param(id = 9) boolean visible, @SafeParcelable.Param(id = 10)
                        boolean flat, @SafeParcelable.Param(id = 11) float rotation, @SafeParcelable.Param(id = 12) float infoWindowAnchorU, @SafeParcelable.Param(id = 13)
                        float infoWindowAnchorV, @SafeParcelable.Param(id = 14) float alpha, @SafeParcelable.Param(id = 15) float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder leaves the icon null; otherwise the binder is wrapped back into an
        // IconDescriptor.
        this.icon = (iconBinder == null ? null : new IconDescriptor(IObjectWrapper.Stub.asInterface(iconBinder)));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    /**
     * Returns the location for the marker.
     */
    public
    @NonNull
    LatLng getPosition() {
        return this.position;
    }

    /**
     * Returns the angle of the marker.
     */
    public float getRotation() {
        return this.rotation;
    }

    /**
     * Returns the snippet for the marker.
     */
    public
    @Nullable
    String getSnippet() {
        return this.snippet;
    }


    public
    @Nullable
    String getTitle() {
        return this.title;
    }

    /**
     * Returns the z-index of the marker.
     */
    public float getZIndex() {
        return this.zIndex;
    }

    /**
     * Sets the icon for the marker.
     */
    public
    @NonNull
    MarkerOptions setIcon(@Nullable IconDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Sets the anchor point of the marker's info window as a ratio of the window's width and
     * height. The default anchor is (0.5, 0).
     */
    public
    @NonNull
    MarkerOptions setInfoWindowAnchor(float anchorU, float anchorV) {
        this.infoWindowAnchorU = anchorU;
        this.infoWindowAnchorV = anchorV;
        return this;
    }

    /**
     * Returns true if the marker can be dragged.
     */
    public boolean isDraggable() {
        return this.draggable;
    }

    /**
     * Sets the alpha (opacity) of the marker. The default is 1.
     *
     * @param alpha alpha value where 0 means the marker is completely transparent and 1 means the
     *              marker is completely opaque.
     */
    public
    @NonNull
    MarkerOptions setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Sets the anchor point of the marker via U, V coordinates that represent the relative
     * horizontal and vertical position of the marker's location on the image. The default anchor
     * point is (0.5f, 1.0f).
     */
    public
    @NonNull
    MarkerOptions setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * Sets whether this marker is draggable or not. The default value is {@code false}.
     */
    public
    @NonNull
    MarkerOptions setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * Sets if this marker is flat against the map (true) or always facing the camera (false).
     */
    public
    @NonNull
    MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    /**
     * Returns if the marker is flat against the map.
     */
    public boolean isFlat() {
        return this.flat;
    }

    /**
     * Returns if the marker is visible.
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns the alpha (opacity) of the marker.
     */
    public float getAlpha() {
        return this.alpha;
    }

    /**
     * Sets the location for the marker.
     */
    public
    @NonNull
    MarkerOptions setPosition(@NonNull LatLng latlng) {
        // Null is rejected even though the parameter is marked @NonNull, because callers can still
        // pass null at run time.
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latlng;
        return this;
    }

    /**
     * Sets the rotation of the marker. By default the rotation is 0.
     */
    public
    @NonNull
    MarkerOptions setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Returns the anchor point U of the marker.
     */
    public float getAnchorU() {
        return this.anchorU;
    }

    /**
     * Returns the anchor point V of the marker.
     */
    public float getAnchorV() {
        return this.anchorV;
    }

    /**
     * Sets the snippet for the marker.
     */
    public
    @NonNull
    MarkerOptions setSnippet(@Nullable String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Returns the icon for the marker.
     */
    public
    @Nullable
    IconDescriptor getIcon() {
        return this.icon;
    }

    /**
     * Sets the title for the marker.
     */
    public
    @NonNull
    MarkerOptions setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns the horizontal position U of the info window anchor.
     *
     * @see MarkerOptions#setInfoWindowAnchor(float, float)
     */
    public float getInfoWindowAnchorU() {
        return this.infoWindowAnchorU;
    }

    /**
     * Returns the vertical position V of the info window anchor.
     *
     * @see MarkerOptions#setInfoWindowAnchor(float, float)
     */
    public float getInfoWindowAnchorV() {
        return this.infoWindowAnchorV;
    }

    /**
     * Sets whether this marker is visible or not. Markers are visible by default.
     */
    public
    @NonNull
    MarkerOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    @Override
    public void writeToParcel(
            @NonNull
                    Parcel parcel, int flags) {
        // The value returned is needed by finishObjectHeader to close the header, so every field
        // must be written between these two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, getPosition(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, getTitle(), false);
        SafeParcelWriter.writeString(parcel, 4, getSnippet(), false);
        // A null icon is written as a null binder, which the parcel constructor turns back into an
        // unset icon.
        SafeParcelWriter.writeIBinder(parcel, 5, (this.icon == null ? null : this.icon.getRemoteObject().asBinder()), false);
        SafeParcelWriter.writeFloat(parcel, 6, getAnchorU());
        SafeParcelWriter.writeFloat(parcel, 7, getAnchorV());
        SafeParcelWriter.writeBoolean(parcel, 8, isDraggable());
        SafeParcelWriter.writeBoolean(parcel, 9, isVisible());
        SafeParcelWriter.writeBoolean(parcel, 10, isFlat());
        SafeParcelWriter.writeFloat(parcel, 11, getRotation());
        SafeParcelWriter.writeFloat(parcel, 12, getInfoWindowAnchorU());
        SafeParcelWriter.writeFloat(parcel, 13, getInfoWindowAnchorV());
        SafeParcelWriter.writeFloat(parcel, 14, getAlpha());
        SafeParcelWriter.writeFloat(parcel, 15, getZIndex());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Sets the z-index (or order) of the marker.
     */
    public
    @NonNull
    MarkerOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
