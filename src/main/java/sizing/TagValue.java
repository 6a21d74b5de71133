package sizing;

/**
 * A tag that a sized target keeps.
 */
public interface TagValue {
}
