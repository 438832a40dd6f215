package fmm;

import android.app.Activity;
import android.view.PointerIcon;
import android.view.View;

import profile.util.ProfileUtil;

/**
 * Entry to the find-my-earbuds service of the signed-in account.
 */
public final class FmmUtil {

    /** True when the account is signed in, so the service can locate the earbuds. */
    public static boolean isFmmSupported(boolean checkDevice) {
        return ProfileUtil.checkSignIn(checkDevice);
    }

    /** Opens the service, for the given earbuds or, with a null address, its own start page. */
    public static void startFmm(Activity activity, String address) {
        ProfileUtil.launchFindMyEarbuds(activity, address);
    }

    public static void setPointerIcon(View view, PointerIcon icon) {
        view.setPointerIcon(icon);
    }
}
