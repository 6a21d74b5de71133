package archive;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for the archive on the primary service with the given schedulers.
 */
public final class ArchiveInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    public ArchiveInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
