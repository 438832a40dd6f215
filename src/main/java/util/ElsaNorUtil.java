package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.samsung.accessory.popcornmgr.R;

import java.security.SecureRandom;

/**
 * Helpers of the account row on the settings screen and of its sign-in relay.
 */
public final class ElsaNorUtil {
    private static final String STATE_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ElsaNorUtil() {
    }

    /**
     * The rotating hints belong to the account row, so they are not shown while that row is
     * hidden.
     */
    public static boolean isHintSuppressed(Context context) {
        if (!(context instanceof Activity)) {
            return true;
        }
        View frame = ((Activity) context).findViewById(R.id.samsung_account_frame);
        return frame == null || frame.getVisibility() != View.VISIBLE;
    }

    /**
     * A random string of the given length, made of URL-safe characters, for the sign-in state and
     * the PKCE code verifier.
     */
    public static String generateState(Integer length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(STATE_CHARS.charAt(RANDOM.nextInt(STATE_CHARS.length())));
        }
        return sb.toString();
    }
}
