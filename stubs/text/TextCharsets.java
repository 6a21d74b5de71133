package text;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/*
 * Stand-in for a renamed Kotlin helper: it hands on to the library.
 */
public final class TextCharsets {
    public static final Charset DEFAULT = Charsets.UTF_8;
}
