package overview;

/**
 * The state of the overview screen; the component keeps one.
 */
public final class OverviewState {
}
