package overview;

/**
 * Converts overview data for display.
 */
public final class OverviewConverter {
}
