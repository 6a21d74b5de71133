package timing;

/**
 * The source of the current time for date conversion.
 */
public final class TimeSource {
}
