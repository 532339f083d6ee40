/*
 * Adapts the TileProviderDelegate held by a TileOverlayOptions to the TileProvider interface, so
 * each getTile call is forwarded to that delegate.
 */
package app.maps.model;

import android.os.RemoteException;

import androidx.annotation.Nullable;

public final class TileProviderWrapper implements TileProvider {
    private final TileProviderDelegate delegate;
    public final TileOverlayOptions options;

    public TileProviderWrapper(TileOverlayOptions tileOverlayOptions) {
        this.options = tileOverlayOptions;
        // The delegate is read once here, so this wrapper keeps the one it got at construction.
        this.delegate = tileOverlayOptions.getTileProviderDelegate();
    }

    @Override
    @Nullable
    public final Tile getTile(int x, int y, int zoom) {
        try {
            return this.delegate.getTile(x, y, zoom);
        } catch (RemoteException e) {
            // A RemoteException becomes null, the same result as no tile, rather than being
            // rethrown as in the overlay wrappers.
            return null;
        }
    }
}
