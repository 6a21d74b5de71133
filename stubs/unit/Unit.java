package unit;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library's Unit.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
