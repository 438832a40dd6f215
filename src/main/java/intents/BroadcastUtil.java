package intents;

import android.content.Context;

/**
 * Sends one of the app's internal actions, as app.broadcast.BroadcastUtil does.
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    public static void sendAction(String action, Context context) {
        app.broadcast.BroadcastUtil.sendBroadcast(action, context);
    }
}
