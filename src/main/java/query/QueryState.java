package query;

/**
 * The state of the search query; the component keeps one.
 */
public final class QueryState {
}
