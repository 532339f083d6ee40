/*
 * Answers tile requests that arrive through the TileProviderDelegate.Stub base by passing x, y and
 * zoom to the wrapped TileProvider. Its Tile, or null, is returned unchanged.
 */
package app.maps.model;

import androidx.annotation.Nullable;

public final class TileProviderStub extends TileProviderDelegate.Stub {
    public final TileProvider tileProvider;

    public TileProviderStub(TileOverlayOptions tileOverlayOptions, TileProvider tileProvider) {
        this.tileProvider = tileProvider;
    }

    @Override
    @Nullable
    public final Tile getTile(int x, int y, int zoom) {
        return this.tileProvider.getTile(x, y, zoom);
    }
}
