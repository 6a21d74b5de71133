package checks;

import kotlin.jvm.internal.Intrinsics;

/*
 * Stand-in for a renamed Kotlin helper: each member hands on to the library in one line.
 */
public final class Preconditions {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void fail(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
