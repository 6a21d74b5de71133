package chat;

import java.text.DateFormat;

/**
 * Converts chat messages for display with a date format then a time format.
 */
public final class ChatConverter {
    public final DateFormat dateFormat;
    public final DateFormat timeFormat;
    public final ChatResources resources;

    /**
     * DateFormat is not thread-safe, so a converter should be used from one thread at a time.
     */
    public ChatConverter(DateFormat dateFormat, DateFormat timeFormat, ChatResources resources) {
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.resources = resources;
    }
}
