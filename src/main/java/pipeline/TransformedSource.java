/*
 * Wraps a source lazily. Each iterator call starts a new underlying iterator, and each value is
 * transformed only when next reads it.
 */
package pipeline;

import java.util.Iterator;

/**
 * Gives the values of a source, each passed through a transform as it is read.
 */
public final class TransformedSource implements Source {
    public final Source source;
    public final Transform transform;
    public final int mode;

    public TransformedSource(Source source, Transform transform, int mode) {
        this.source = source;
        this.transform = transform;
        this.mode = mode;
    }

    @Override
    public Iterator iterator() {
        Iterator values = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return values.hasNext();
            }

            @Override
            public Object next() {
                // An exhausted source throws from values.next() before the transform runs. remove
                // is not overridden, so it throws UnsupportedOperationException by default.
                return transform.apply(values.next());
            }
        };
    }
}
