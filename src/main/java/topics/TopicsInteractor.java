package topics;

import core.PrimaryService;

import java.util.Locale;

import util.SchedulerSet;

/**
 * Runs requests for topics on the primary service in the given locale with the given schedulers.
 */
public final class TopicsInteractor {
    public final PrimaryService service;
    public final Locale locale;
    public final SchedulerSet schedulers;

    /**
     * The locale is fixed at construction; a later change to the default locale is not picked up
     * here.
     */
    public TopicsInteractor(PrimaryService service, Locale locale, SchedulerSet schedulers) {
        this.service = service;
        this.locale = locale;
        this.schedulers = schedulers;
    }
}
