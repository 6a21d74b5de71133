package filters;

/**
 * The state of the list filters; the component keeps one.
 */
public final class FilterState {
}
