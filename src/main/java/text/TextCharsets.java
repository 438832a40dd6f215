package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets of response bodies.
 */
public final class TextCharsets {

    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
