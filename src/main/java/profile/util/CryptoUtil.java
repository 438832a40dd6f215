package profile.util;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the sell-out request signature: the position weights mixed into the converted
 * serial, and the bytes a text is signed as.
 */
public final class CryptoUtil {
    /** One weight per serial position: the position counted from 1. */
    public static final long[] weights = new long[64];

    static {
        for (int i = 0; i < weights.length; i++) {
            weights[i] = i + 1;
        }
    }

    private CryptoUtil() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
