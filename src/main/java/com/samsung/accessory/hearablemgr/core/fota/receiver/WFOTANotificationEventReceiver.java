/*
 * Turns firmware-update broadcast actions into status codes and opens the matching update screen
 * for them. onReceive maps each action to a code and hands it to launchFotaScreen, which first
 * checks the code against the value returned by e_2.L(). It then either sends a PendingIntent to
 * another package's setup activity or opens DownloadAndInstallActivity in this app. The COPIED
 * action opens nothing and only passes 11 to e_2.P0, and CHECKING only logs.
 */
package com.samsung.accessory.hearablemgr.core.fota.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import feature.PopcornUtil;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;

import app.command.FragmentUtils;


public class WFOTANotificationEventReceiver extends BroadcastReceiver {
    /**
     * Opens the screen that matches the given FOTA status, either via the watch manager's
     * setup wizard or directly through the download and install screen.
     */
    public static void launchFotaScreen(Context context, int notificationId) {
        // A code that differs from the value e_2.L() returns opens no screen at all.
        if (notificationId != e_2.L()) {
            e_2.r("Popcorn_WFOTANotificationEventReceiver", "notificationId != WFotaUtil.getFOTAStatus()");
            return;
        }
        // Only codes other than 6 and 3, while the app is not in the foreground, take the external
        // path. For example, code 2 in the background goes to the other package, while code 6
        // always opens the in-app screen.
        if (!PopcornUtil.isAppRunningForeground() && notificationId != 6 && notificationId != 3) {
            e_2.r("Popcorn_WFOTANotificationEventReceiver", "start FOTAProgressActivity from the beginning");
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher entry, and in that case nothing is opened.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(popcorn.util.PopcornUtil.getUhmPackageName2());
            if (launchIntentForPackage == null) {
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "watchmanager content is null, do nothing");
                return;
            }
            launchIntentForPackage.setPackage(popcorn.util.PopcornUtil.getUhmPackageName2());
            // Replacing the launcher component makes the intent target this one activity inside
            // the same package.
            launchIntentForPackage.setClassName(popcorn.util.PopcornUtil.getUhmPackageName2(), "com.samsung.android.app.watchmanager.setupwizard.SetupWizardWelcomeActivity");
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            launchIntentForPackage.addFlags(268468224);
            // The address from getLastBtAddress travels under connected_wearable_id.
            launchIntentForPackage.putExtra("connected_wearable_id", popcorn.util.PopcornUtil.getLastBtAddress());
            // FLAG_MUTABLE
            PendingIntent activity = PendingIntent.getActivity(context, 0, launchIntentForPackage, 33554432);
            try {
                // These calls run before send(), so their effects remain even when send() throws
                // CanceledException, which is only printed.
                e_2.U0(Boolean.TRUE);
                e_2.P0(notificationId);
                activity.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            // On this path only code 8 passes a value (7) to e_2.P0 before the screen opens.
            if (notificationId == 8) {
                e_2.P0(7);
            }
            e_2.r("Popcorn_WFOTANotificationEventReceiver", "start FOTA_PROGRESS_ACTIVITY");
            // A receiver context is not an Activity, so startActivity needs the NEW_TASK flag that
            // the flags below include.
            Intent intent = new Intent(context, DownloadAndInstallActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(872415232);
            context.startActivity(intent);
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // An intent without an action returns before anything is logged.
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        e_2.r("Popcorn_WFOTANotificationEventReceiver", "action:".concat(action));
        action.hashCode();
        switch (action) {
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_UPDATE_CHECKING");
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_UPDATE_COPYING");
                launchFotaScreen(context, 6);
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE":
                // A missing extra defaults to true, so the broadcast counts as a click and opens
                // the screen with code 2. An explicit false only logs.
                boolean notificationClickEvent = intent.getBooleanExtra("fota_notification_event", true);
                FragmentUtils.logBoolean("Constants.ACTION_FOTA_UPDATE_AVAILABLE - notificationClickEvent: ", notificationClickEvent, "Popcorn_WFOTANotificationEventReceiver");
                if (notificationClickEvent) {
                    launchFotaScreen(context, 2);
                    return;
                }
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_FAILED_TO_COPY");
                launchFotaScreen(context, 8);
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_UPDATE_DOWNLOADING");
                launchFotaScreen(context, 3);
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_READY_TO_INSTALL");
                launchFotaScreen(context, 5);
                return;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED":
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Constants.ACTION_FOTA_UPDATE_COPIED");
                // This records status 11 but, unlike the other handled actions, opens no screen.
                e_2.P0(11);
                return;
            default:
                e_2.r("Popcorn_WFOTANotificationEventReceiver", "Unknown action");
                return;
        }
    }
}
