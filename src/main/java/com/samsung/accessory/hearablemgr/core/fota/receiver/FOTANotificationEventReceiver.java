/*
 * Reacts to FOTA broadcast actions by opening an update screen, but only when the action's
 * notification id matches the status stored through WFotaUtil; otherwise the broadcast is logged
 * and ignored. onReceive maps each action to a Notification_Id and hands it to launchManager. The
 * copied action only advances the stored status, and the checking action does nothing.
 * launchManager either starts the manager app through a pending intent or starts
 * DownloadAndInstallActivity directly.
 */
package com.samsung.accessory.hearablemgr.core.fota.receiver;

import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_AVAILABLE;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_COPYING;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_COPYING_FAILED;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_DOWNLOADING;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_READY_TO_INSTALL;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_RESTART_TO_COPY;
import static com.samsung.accessory.hearablemgr.core.fota.util.FOTAConstants.Notification_Id.UPDATE_START_TO_INSTALL;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;

import seccompat.android.util.Log;

public class FOTANotificationEventReceiver extends BroadcastReceiver {

    private static final String TAG = "Popcorn_FOTANotificationEventReceiver";

    @Override
    public void onReceive(Context context, final Intent intent) {
        final String action = intent.getAction();

        // Broadcasts without an action cannot be mapped to a notification id, so they return
        // early.
        if (action == null) {
            return;
        }

        Log.d(TAG, "action:" + action);
        switch (action) {
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE":
                // A missing extra counts as a click, so only an explicit false suppresses the
                // launch.
                boolean notificationClickEvent = intent.getBooleanExtra("fota_notification_event", true);
                Log.d(TAG, "Constants.ACTION_FOTA_UPDATE_AVAILABLE - notificationClickEvent: " + notificationClickEvent);

                if (notificationClickEvent) {
                    launchManager(context, UPDATE_AVAILABLE);
                }
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING":
                Log.d(TAG, "Constants.ACTION_FOTA_UPDATE_COPYING");
                launchManager(context, UPDATE_COPYING);
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING":
                Log.d(TAG, "Constants.ACTION_FOTA_UPDATE_DOWNLOADING");
                launchManager(context, UPDATE_DOWNLOADING);
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY":
                Log.d(TAG, "Constants.ACTION_FOTA_FAILED_TO_COPY");
                launchManager(context, UPDATE_COPYING_FAILED);
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED":
                Log.d(TAG, "Constants.ACTION_FOTA_UPDATE_COPIED");
                WFotaUtil.setFOTAStatus(UPDATE_START_TO_INSTALL);
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING":
                Log.d(TAG, "Constants.ACTION_FOTA_UPDATE_CHECKING");
                break;
            case "com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL":
                Log.d(TAG, "Constants.ACTION_FOTA_READY_TO_INSTALL");
                launchManager(context, UPDATE_READY_TO_INSTALL);
                break;
            default:
                Log.d(TAG, "Unknown action");
                break;
        }

    }

    private void launchManager(Context context, int notificationId) {
        // The stored status must equal notificationId; for example, a FOTA_UPDATE_AVAILABLE
        // broadcast (id 2) while the status is UPDATE_DOWNLOADING (3) returns here without
        // launching anything.
        if (notificationId != WFotaUtil.getFOTAStatus()) {
            Log.d(TAG, "notificationId != WFotaUtil.getFOTAStatus()");

            return;
        }
        // If phone application is not launch, we launch watchmanager with Fota Progress activity
        if (!Util.isAppOnForeground() && notificationId != UPDATE_COPYING && notificationId != UPDATE_DOWNLOADING) {
            Log.d(TAG, "start FOTAProgressActivity from the beginning");
            final Intent launchWMApp = context.getPackageManager().getLaunchIntentForPackage(
                    UhmFwUtil.getUhmPackageName());

            // If the manager package has no launch intent, nothing is started and the stored
            // status is left unchanged.
            if (launchWMApp == null) {
                Log.d(TAG, "watchmanager content is null, do nothing");

                return;
            }

            // The default launch target is replaced with a specific activity in the same package,
            // and the last launched device id is attached as an extra.
            launchWMApp.setPackage(UhmFwUtil.getUhmPackageName());
            launchWMApp.setClassName(UhmFwUtil.getUhmPackageName(), "com.samsung.android.app." +
                    "watchmanager.setupwizard.SetupWizardWelcomeActivity");

            launchWMApp.putExtra("connected_wearable_id", UhmFwUtil.getLastLaunchDeviceId());

            // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses the same pending
            // intent and replaces its extras.
            PendingIntent notiPendingIntent = PendingIntent.getActivity(context, 0,
                    launchWMApp, PendingIntent.FLAG_UPDATE_CURRENT);

            try {
                // Both values are written before send, so they stay set even when send throws
                // CanceledException, which is only printed.
                WFotaUtil.setintoNotification(true);
                WFotaUtil.setFOTAStatus(notificationId);
                notiPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            // copy failed case
            if (notificationId == UPDATE_COPYING_FAILED) {
                WFotaUtil.setFOTAStatus(UPDATE_RESTART_TO_COPY);
            }

            Log.d(TAG, "start FOTA_PROGRESS_ACTIVITY");
            final Intent intent = new Intent(context, DownloadAndInstallActivity.class);
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP with
            // SINGLE_TOP brings an existing instance forward instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

}
