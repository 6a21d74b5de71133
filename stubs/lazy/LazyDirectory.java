package lazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library's lazy value.
 */
public final class LazyDirectory {
    public final Lazy lazy;

    public LazyDirectory(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
