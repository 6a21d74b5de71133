package entries;

/**
 * The blueprint of entries, given to an adapter.
 */
public final class EntryBlueprint {
}
