package pipeline;

import java.util.Iterator;

/**
 * A source of values, read in order.
 */
public interface Source {
    /**
     * TransformedSource calls this once for each of its own iterator calls.
     */
    Iterator iterator();
}
