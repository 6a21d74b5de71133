package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library in one line.
 */
public final class Lists {
    public static Object getOrNull(List list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }
}
