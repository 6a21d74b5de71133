package details;

import core.AppInfoFormatter;

import util.SchedulerSet;

/**
 * Reads application details and formats them, with the given schedulers.
 */
public final class DetailsInteractor {
    public final DetailsSource source;
    public final AppInfoFormatter formatter;
    public final SchedulerSet schedulers;

    /**
     * Source, formatter and schedulers are all taken as given; none of them is built here.
     */
    public DetailsInteractor(DetailsSource source, AppInfoFormatter formatter, SchedulerSet schedulers) {
        this.source = source;
        this.formatter = formatter;
        this.schedulers = schedulers;
    }
}
