package profile;

/**
 * The state of the profile screen; the component keeps one.
 */
public final class ProfileState {
}
