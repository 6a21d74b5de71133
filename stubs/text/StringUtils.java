package text;

import kotlin.text.StringsKt;

/*
 * Stand-in for a renamed Kotlin helper: each member hands on to the library in one line.
 */
public final class StringUtils {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** Bit 2 of defaults starts at 0; the search never ignores case. */
    public static int indexOf(CharSequence text, char c, int start, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : start, false);
    }
}
