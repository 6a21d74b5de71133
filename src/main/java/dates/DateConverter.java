package dates;

import java.text.DateFormat;

import timing.TimeSource;

/**
 * Converts dates with the format, relative to the time source.
 */
public final class DateConverter {
    public final DateFormat format;
    public final TimeSource timeSource;

    /**
     * The DateFormat is shared as given; DateFormat is not thread-safe.
     */
    public DateConverter(DateFormat format, TimeSource timeSource) {
        this.format = format;
        this.timeSource = timeSource;
    }
}
