package core;

/**
 * The state of the running application; the component keeps one.
 */
public final class RuntimeState {
}
