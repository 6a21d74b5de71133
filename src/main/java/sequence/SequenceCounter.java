package sequence;

/**
 * Counts a sequence from the value that its factory sets.
 */
public final class SequenceCounter {
    /**
     * Mutable and unsynchronised; the component's factory starts it at 1.
     */
    public long next;
}
