package diagmon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the diagnostics monitoring SDK's link to the phone's diagnostics agent, which is
 * not served. It tells whether the agent is there and how it takes reports: 0 not installed,
 * 1 by broadcast (older agents), 2 through its provider.
 */
public final class DiagMonHelper {
    private static final String TAG = "Popcorn_DiagMonHelper";
    public static final String AGENT_PACKAGE = "com.sec.android.diagmonagent";
    public static final String AUTHORITY = "com.sec.android.log.diagmonagent";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY);
    public static final String sdkVersionName = "6.05.080";

    private DiagMonHelper() {
    }

    /** Reports are off until the user agreed to send diagnostic data. */
    public static boolean isDisabled() {
        return !com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false);
    }

    public static int getStatus(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(AGENT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return packageManager.resolveContentProvider(AUTHORITY, 0) != null ? 2 : 1;
    }

    public static void handleResult(Bundle result) {
        Log.i(TAG, "report result : " + (result == null ? "none" : result.toString()));
    }
}
