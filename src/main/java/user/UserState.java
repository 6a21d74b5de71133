package user;

/**
 * The state of the signed-in user; the component keeps one.
 */
public final class UserState {
}
