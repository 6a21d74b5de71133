package pipeline;

/**
 * Turns each value of a source into its text.
 */
public final class Transform {
    public final int mode;

    public Transform(int mode) {
        this.mode = mode;
    }

    public Object apply(Object value) {
        // A null value becomes the text "null", never null.
        return String.valueOf(value);
    }
}
