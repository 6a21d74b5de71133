package overview;

import core.PrimaryService;

import util.SchedulerSet;

/**
 * Runs requests for the overview on the primary service with the given schedulers.
 */
public final class OverviewInteractor {
    public final PrimaryService service;
    public final SchedulerSet schedulers;

    /**
     * Overview requests use the primary service and the schedulers given here.
     */
    public OverviewInteractor(PrimaryService service, SchedulerSet schedulers) {
        this.service = service;
        this.schedulers = schedulers;
    }
}
