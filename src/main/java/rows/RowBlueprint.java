package rows;

/**
 * The blueprint of rows, given to an adapter.
 */
public final class RowBlueprint {
}
