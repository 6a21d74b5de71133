package sheets;

/**
 * The blueprint of sheets, given to a binder adapter.
 */
public final class SheetBlueprint {
}
