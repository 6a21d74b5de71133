package ratings;

import core.PrimaryService;

import java.util.Locale;

import util.SchedulerSet;

/**
 * Runs requests for ratings on the primary service in the given locale with the given schedulers.
 */
public final class RatingsInteractor {
    public final PrimaryService service;
    public final Locale locale;
    public final SchedulerSet schedulers;

    /**
     * The locale is fixed when this is built, so a language change needs a new interactor.
     */
    public RatingsInteractor(PrimaryService service, Locale locale, SchedulerSet schedulers) {
        this.service = service;
        this.locale = locale;
        this.schedulers = schedulers;
    }
}
