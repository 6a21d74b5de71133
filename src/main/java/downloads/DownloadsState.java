package downloads;

/**
 * The state of the downloads screen; the component keeps one.
 */
public final class DownloadsState {
}
