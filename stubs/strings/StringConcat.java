package strings;

import kotlin.jvm.internal.Intrinsics;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library in one line.
 */
public final class StringConcat {
    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
