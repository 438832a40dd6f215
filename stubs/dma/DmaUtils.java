package dma;

import android.content.Context;

/**
 * Stand-in for the phone diagnostics agent's helpers, which are not served.
 */
public final class DmaUtils {

    public static final String TAG = "Popcorn_DiagMonStandIn";

    /** Version type of the diagnostics agent; 0 when it is absent. */
    public static int getDmaVersionType(Context context) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo("com.sec.android.diagmonagent", 0).versionCode;
            return versionCode >= 600000000 ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
