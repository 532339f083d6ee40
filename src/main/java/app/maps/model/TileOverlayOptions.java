package app.maps.model;

import android.os.IBinder;

/**
 * The options of a tile overlay as read from a parcel: the provider's binder (id 2), visible (3),
 * z-index (4), fade-in (5) and transparency (6).
 */
public final class TileOverlayOptions {
    /**
     * The binder is kept private. Callers reach the provider only through getTileProviderDelegate.
     */
    private final IBinder tileProviderBinder;
    public final boolean visible;
    public final float zIndex;
    public final boolean fadeIn;
    public final float transparency;

    public TileOverlayOptions(IBinder tileProviderBinder, boolean visible, float zIndex, boolean fadeIn, float transparency) {
        this.tileProviderBinder = tileProviderBinder;
        this.visible = visible;
        this.zIndex = zIndex;
        this.fadeIn = fadeIn;
        this.transparency = transparency;
    }

    /**
     * The provider behind the binder, or null when the options carry none.
     */
    public final TileProviderDelegate getTileProviderDelegate() {
        // Every call makes a new Proxy, and all of them share the same binder.
        return this.tileProviderBinder == null ? null : new TileProviderDelegate.Proxy(this.tileProviderBinder);
    }
}
