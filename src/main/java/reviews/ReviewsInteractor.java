package reviews;

import core.PrimaryService;

import java.util.Locale;

import util.SchedulerSet;

/**
 * Runs requests for reviews on the primary service in the given locale with the given schedulers.
 */
public final class ReviewsInteractor {
    public final PrimaryService service;
    public final Locale locale;
    public final SchedulerSet schedulers;

    /**
     * The locale is stored once, so a later change to the default locale does not change this
     * field.
     */
    public ReviewsInteractor(PrimaryService service, Locale locale, SchedulerSet schedulers) {
        this.service = service;
        this.locale = locale;
        this.schedulers = schedulers;
    }
}
