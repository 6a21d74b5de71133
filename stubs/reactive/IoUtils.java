package reactive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.io.ByteStreamsKt;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library in one line.
 */
public final class IoUtils {
    public static long copy(InputStream input, OutputStream output) throws IOException {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }
}
