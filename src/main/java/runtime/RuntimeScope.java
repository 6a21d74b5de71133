package runtime;

/**
 * A runtime type that the stores name; it carries no members.
 */
public interface RuntimeScope {
}
