package net;

import java.nio.charset.Charset;

/**
 * A body's media type, such as "application/json; charset=utf-8".
 */
public final class ContentType {

    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    /** The charset the type names, or defaultCharset when it names none or an unknown one. */
    public Charset charset(Charset defaultCharset) {
        for (String part : value.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                try {
                    return Charset.forName(p.substring(8).replace("\"", ""));
                } catch (IllegalArgumentException e) {
                    return defaultCharset;
                }
            }
        }
        return defaultCharset;
    }
}
