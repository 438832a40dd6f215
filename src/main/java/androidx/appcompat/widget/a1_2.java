package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Service start helper for callers that already checked for API 26: the start goes through the
 * foreground route, so a background app may start it.
 */
public final class a1_2 {

    public static void s(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
