package colors;

/**
 * The wallpaper colours (API 31 and up) that dynamic colours put on an activity: the action bar
 * first, the status bar second.
 */
public final class DynamicColorSupport {
    /**
     * Index 0 colours the action bar and index 1 the status bar, so keep that order.
     */
    public static final int[] themeOverlayAttributes = {
            android.R.color.system_accent1_600, android.R.color.system_accent1_800};

    private DynamicColorSupport() {
    }
}
