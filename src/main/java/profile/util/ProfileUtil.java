package profile.util;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

/**
 * The phone's account and the find-my-earbuds service that works through it.
 */
public class ProfileUtil {
    private static final String TAG = "Popcorn_ProfileUtil";
    private static final String ACCOUNT_TYPE = "com.sybebex.app.signin";
    private static final String FMM_PACKAGE = "com.samsung.android.fmm";

    /**
     * True when an account of the vendor's type is signed in on the phone. checkDevice is kept for
     * the callers that ask about the current device; the account is the same for every device.
     */
    public static boolean checkSignIn(boolean checkDevice) {
        return AccountManager.get(Application.instance).getAccountsByType(ACCOUNT_TYPE).length > 0;
    }

    /**
     * The account profile is usable when the account is signed in.
     */
    public static boolean isProfileEnabled(boolean checkDevice) {
        return checkSignIn(checkDevice);
    }

    /**
     * Opens the find service for the given earbuds, or its start page with a null address.
     */
    public static void launchFindMyEarbuds(Activity activity, String address) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(FMM_PACKAGE);
        if (intent == null) {
            com.bumptech.glide.e_2.r(TAG, "launchFindMyEarbuds() : service not installed");
            return;
        }
        if (address != null) {
            intent.putExtra("deviceid", address);
        }
        activity.startActivity(intent);
    }
}
