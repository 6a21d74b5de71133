package bduihost;

/**
 * Text to share, and the chooser's title.
 */
public final class ShareEvent {
    public final String text;
    public final String title;

    /**
     * BduiController sends text as plain text and uses title for the chooser.
     */
    public ShareEvent(String text, String title) {
        this.text = text;
        this.title = title;
    }
}
