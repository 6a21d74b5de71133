package sync;

/**
 * Synchronises from the source into the state.
 */
public final class SyncInteractor {
    public final SyncSource source;
    public final SyncState state;

    /**
     * Only stores both references; nothing is synchronised on construction.
     */
    public SyncInteractor(SyncSource source, SyncState state) {
        this.source = source;
        this.state = state;
    }
}
