package tiles;

/**
 * The blueprint of tiles, given to an adapter.
 */
public final class TileBlueprint {
}
