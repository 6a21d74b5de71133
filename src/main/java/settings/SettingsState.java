package settings;

/**
 * The state of the settings; the component keeps one.
 */
public final class SettingsState {
}
