package broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * The internal broadcast helpers under the name the message and log code call them by; sending
 * is app.broadcast.BroadcastUtil's.
 */
public final class BroadcastUtil {

    private BroadcastUtil() {
    }

    public static void sendBroadcast(String action, Context context) {
        app.broadcast.BroadcastUtil.sendBroadcast(action, context);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        app.broadcast.BroadcastUtil.sendBroadcast(context, intent);
    }

    public static void sendBroadcastAction(String action, Context context) {
        sendBroadcast(action, context);
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    /**
     * For a message the caller has no handling for; it never returns.
     */
    public static RuntimeException fail(Object message) {
        throw new IllegalStateException("unexpected message : " + message);
    }
}
