package cards;

/**
 * The blueprint of cards, given to an adapter.
 */
public final class CardBlueprint {
}
