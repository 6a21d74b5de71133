package sync;

/**
 * The state of synchronisation; the component keeps one.
 */
public final class SyncState {
}
