package sizing;

/**
 * A target with a size, a maximum size and a tag.
 */
public interface SizedTagTarget {
    PixelSize getMaxSize();

    PixelSize getSize();

    Object get();

    Object getTag();

    /**
     * Takes a TagValue, while getTag returns a plain Object.
     */
    void setTag(TagValue tag);
}
