package badges;

/**
 * The blueprint of badges, given to an adapter.
 */
public final class BadgeBlueprint {
}
