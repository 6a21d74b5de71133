package ids;

/**
 * Maps ids for an item composer.
 */
public final class IdMapper {
}
