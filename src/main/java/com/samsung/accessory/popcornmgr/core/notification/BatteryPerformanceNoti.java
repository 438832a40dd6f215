/*
 * Decides whether to post a battery-performance notification, and posts it. needToShowNotification
 * passes only for a Korean country code, a consumed value on either side at or above the
 * threshold, and at least a week since the post time stored in Preferences. makeNewNotification
 * first removes any still-active notification with the same id. It then posts one that opens
 * HomeActivity with a battery-performance extra, and stores the current time. That stored time is
 * what the next needToShowNotification call compares against.
 */
package com.samsung.accessory.popcornmgr.core.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

public class BatteryPerformanceNoti {

    private static final String TAG = "Popcorn_BatteryPerformanceUtil";
    /**
     * Seven days in milliseconds: 7*24*60*60 = 604,800, times 1000L = 604,800,000.
     */
    public static final long MILLIS_A_WEEK = 7 * 24 * 60 * 60 * 1000L;
    /**
     * Static, and reassigned from the given context on each makeNewNotification call.
     */
    private static NotificationManager notiManager;
    /**
     * Same id is used to find earlier copies and to post the new one, so only one is shown at a
     * time.
     */
    private static final int ACTIVATE_BATTERY_NOTIFICATION_ID = 101;

    public static boolean needToShowNotification(long leftConsumedValue, long rightConsumedValue) {
        if (!Util.isKorea(Util.getCountryIso())) {
            return false;
        }
        // Integer division: 1,499,999 / 10,000 = 149 fails, while 1,500,000 gives 150 and passes;
        // either side alone is enough. With no stored time the default 0 makes the week check
        // pass.
        if ((leftConsumedValue / 10_000 >= 150 || rightConsumedValue / 10_000 >= 150)
                && (System.currentTimeMillis() - Preferences.getLong("preference_battery_performance_notification_post_time", 0L) >= MILLIS_A_WEEK)) {
            return true;
        }
        return false;
    }

    public static void makeNewNotification(Context context) {
        Log.d(TAG, "makeNewNotification");
        try {
            if (context == null) {
                Log.i(TAG, "makeNotification - context is null");
                return;
            }

            notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            StatusBarNotification[] statusBarNotifications = notiManager.getActiveNotifications();
            if (statusBarNotifications != null) {
                for (StatusBarNotification sbn : statusBarNotifications) {
                    if (sbn.getId() == ACTIVATE_BATTERY_NOTIFICATION_ID) {
                        Log.i(TAG, "remove notification if previously occurred notification still exists");
                        // Cancels with the active notification's own tag, so a copy posted under
                        // any tag is removed.
                        notiManager.cancel(sbn.getTag(), ACTIVATE_BATTERY_NOTIFICATION_ID);
                    }
                }
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    context, "050_battery_perfomance_notification");

            Intent intent = new Intent(context, HomeActivity.class);
            intent.putExtra("HomeActivity.extra.BATTERY_PERFORMANCE", true);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_MUTABLE);

            mBuilder.setSmallIcon(R.drawable.ic_notify)
                    .setColor(ContextCompat.getColor(context, com.samsung.accessory.popcornmgr.R.color.color_primary))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setContentTitle(context.getString(R.string.header_battery_performance))
                    .setContentText(context.getString(R.string.body_battery_performance))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            notiManager.notify(ACTIVATE_BATTERY_NOTIFICATION_ID, mBuilder.build());

            // Written only after notify returns, so this restarts the one-week window.
            Preferences.putLong("preference_battery_performance_notification_post_time", System.currentTimeMillis());
        } catch (NullPointerException e) {
            // On a NullPointerException nothing more is done and the post time stays unchanged.
            Log.d(TAG, e.toString());
        }
    }

}
