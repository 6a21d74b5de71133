package app.proxy;

/**
 * The settings screen's helper from the app graph; the screen keeps it and calls nothing on it.
 */
public final class SettingsHelper {
}
