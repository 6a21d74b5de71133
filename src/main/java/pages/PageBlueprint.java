package pages;

/**
 * The blueprint of pages, given to a binder adapter.
 */
public final class PageBlueprint {
}
