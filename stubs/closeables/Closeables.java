package closeables;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library in one line.
 */
public final class Closeables {
    public static void closeSuppressed(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
