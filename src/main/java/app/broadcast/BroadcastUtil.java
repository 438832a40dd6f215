package app.broadcast;

import android.content.Context;
import android.content.Intent;

import feature.PopcornUtil;

/**
 * Sends the app's internal broadcasts, limited to this package and its signature permission as
 * CoreService sends its own.
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        PopcornUtil.sendSignedBroadcast(context, intent);
    }

    public static void sendBroadcast(String action, Context context) {
        sendBroadcast(context, new Intent(action));
    }

    /**
     * Names a fit test state for the log: 1 start, 2 ready, 3 checking, 4 result.
     */
    public static String stateToString(int state) {
        switch (state) {
            case 1:
                return "STATE_START";
            case 2:
                return "STATE_READY";
            case 3:
                return "STATE_CHECKING";
            case 4:
                return "STATE_RESULT";
            default:
                return "STATE_UNKNOWN(" + state + ")";
        }
    }
}
