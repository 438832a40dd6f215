package profile.util;

import android.content.Context;

/**
 * The settings screen's question whether the phone's account is signed in, answered as the setup
 * screens answer it.
 */
public final class ElsaNorUtil {
    private ElsaNorUtil() {
    }

    public static boolean isSignedIn(Context context) {
        return ProfileUtil.checkSignIn(false);
    }
}
