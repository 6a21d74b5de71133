package format;

/**
 * Resolves the formats an item composer uses.
 */
public final class FormatResolver {
}
