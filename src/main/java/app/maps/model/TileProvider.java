package app.maps.model;

/**
 * Supplies the tile image at the given coordinates and zoom, or null when there is none.
 */
public interface TileProvider {
    /**
     * The order x, y, zoom matches the order in which TileProviderDelegate writes and reads the
     * ints.
     */
    Tile getTile(int x, int y, int zoom);
}
