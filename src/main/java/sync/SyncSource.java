package sync;

/**
 * The source synchronisation reads.
 */
public final class SyncSource {
}
