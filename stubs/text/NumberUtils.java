package text;

import kotlin.text.StringsKt;

/*
 * Stand-in for a renamed Kotlin helper: each member hands on to the library in one line.
 */
public final class NumberUtils {
    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
