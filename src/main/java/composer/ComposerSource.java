package composer;

/**
 * The source an item composer reads in its id-mapping form.
 */
public final class ComposerSource {
}
