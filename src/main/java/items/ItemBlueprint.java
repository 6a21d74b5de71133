package items;

/**
 * The blueprint of item rows, given to an adapter.
 */
public final class ItemBlueprint {
}
