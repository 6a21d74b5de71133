package core;

/**
 * Options of the application info formatter.
 */
public final class AppOptions {
}
