package chat;

import core.PrimaryService;

import java.util.Locale;

import util.SchedulerSet;

/**
 * Runs requests for chat on the primary service in the given locale with the given schedulers.
 */
public final class ChatInteractor {
    public final PrimaryService service;
    public final Locale locale;
    public final SchedulerSet schedulers;

    /**
     * The locale is fixed at construction, so requests keep it after a system locale change.
     */
    public ChatInteractor(PrimaryService service, Locale locale, SchedulerSet schedulers) {
        this.service = service;
        this.locale = locale;
        this.schedulers = schedulers;
    }
}
