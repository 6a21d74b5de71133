package sizes;

/**
 * Formats sizes for the converters.
 */
public final class SizeFormatter {
}
