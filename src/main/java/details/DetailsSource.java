package details;

/**
 * The source of application details.
 */
public final class DetailsSource {
}
