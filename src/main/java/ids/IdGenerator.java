package ids;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out ids from the counter that its factory sets.
 */
public final class IdGenerator {
    /**
     * This field is not final and stays null until the factory sets it.
     */
    public AtomicLong nextId;
}
