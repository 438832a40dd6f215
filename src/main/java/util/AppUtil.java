package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import popcorn.util.PopcornUtil;

/**
 * The app-wide facts e_2 reads: the current earbuds' address, analytics, and drawables.
 */
public final class AppUtil {

    /** Address of the last connected earbuds, under which their preferences are kept. */
    public static String getDeviceAddress() {
        return PopcornUtil.getLastBtAddress();
    }

    public static void sendStatusLog(int value, String statusKey) {
        PopcornUtil.setStatusInt2(value, statusKey);
    }

    public static void sendEventLog(String eventId, String screenId, Long value, String detail) {
        PopcornUtil.sendEvent2(eventId, screenId, value, detail);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
