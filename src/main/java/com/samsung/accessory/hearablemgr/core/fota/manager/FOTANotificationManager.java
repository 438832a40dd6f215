/*
 * Drives one status-bar notification, id 0, through the stages of a software update: checking,
 * available, downloading, ready to install, copying, copy failed, canceled and done. A lazily
 * created singleton holds the system NotificationManager and a WaitTimer wired to a static
 * Handler, so getInstance must run before showSelectedNotification uses them. Callers pass a state
 * number to showSelectedNotification, which stores it through WFotaUtil, rebuilds both builders
 * and posts or cancels notification 0. For the download and copy states it registers the inner
 * BroadcastReceiver, which turns progress broadcasts into a progress bar and unregisters itself on
 * completion. A finished download re-enters showSelectedNotification with state 5.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.common.util.WaitTimer;
import com.samsung.accessory.hearablemgr.core.fota.FOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.receiver.FOTANotificationEventReceiver;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.util.Locale;

import com.bumptech.glide.e_2;

import seccompat.android.util.Log;

public class FOTANotificationManager {
    private static final String TAG = "Popcorn_FOTANotificationManager";
    private static FOTANotificationManager mFOTANotificationManagerInstance;

    /**
     * Milliseconds, 20 * 1000 = 20000, that the checking notification may stay up before
     * mTimeOutHandler cancels it.
     */
    private static final int NO_RESPONSE_TIMEOUT = 20 * 1000;

    /**
     * Static, and assigned only on the first getInstance call; every post and cancel in this class
     * uses id 0, so each state replaces whatever the previous state showed.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Recreated on every showSelectedNotification call before the switch, which matters because
     * the progress receiver calls setProgress on this instance and would fail if it were still
     * null.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Used by the downloading, ready-to-install, copying and copy-failed states; being rebuilt per
     * call keeps flags such as ongoing from carrying over between states.
     */
    private NotificationCompat.Builder mHighPriorityBuilder;
    /**
     * Key 1 passed to start and remove identifies the pending checking timeout.
     */
    private static WaitTimer mNotiTimer;

    /**
     * Synchronized so two first callers cannot create two instances. The WaitTimer can be given
     * mTimeOutHandler here because static field initializers have already run when the class was
     * loaded.
     */
    public static synchronized FOTANotificationManager getInstance() {
        if(mFOTANotificationManagerInstance == null) {
            mFOTANotificationManagerInstance = new FOTANotificationManager();
            mNotificationManager = (NotificationManager) Application.getContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            mNotiTimer = new WaitTimer(mTimeOutHandler);
            mNotiTimer.reset();
        }
        return mFOTANotificationManagerInstance;
    }
    /**
     * Fires when the checking timeout expires with no other state having arrived, and removes
     * notification 0; msg is not inspected, so any message the timer delivers has this effect.
     */
    private static Handler mTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "call Notification_Id.UPDATE_CHECKING [FAIL]");
            mNotificationManager.cancel(0);
        }
    };

    /**
     * The number is stored first, so states that post nothing, such as 7, are still recorded;
     * branches 10, 12 and default then overwrite the stored value.
     */
    public void showSelectedNotification(int notificationID) {
        WFotaUtil.setFOTAStatus(notificationID);

        // Any state other than checking means progress was made, so the pending checking timeout
        // is dropped; a repeated call with 1 leaves any pending timeout in place.
        if(notificationID != 1) {
            mNotiTimer.remove(1);
        }

        Log.d(TAG, "showSelectedNotification : " + notificationID);
        Context context = Application.getContext();
        // Explicit intent aimed at this app's FOTANotificationEventReceiver; each branch sets its
        // own action before wrapping it, so a tap on the notification comes back to that receiver.
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClass(context, FOTANotificationEventReceiver.class);

        // Both builders post to channel "020_software_updates"; on Android 8 and later the
        // channel's importance, not setPriority, decides how the notification alerts.
        mBuilder = new NotificationCompat.Builder(Application.getContext(), "020_software_updates");
        mBuilder.setSmallIcon(R.drawable.quickpanel_icon_loof_conncected)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentTitle(context.getString(R.string.device_sw_update_title)).setOngoing(false)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setOnlyAlertOnce(true);

        mHighPriorityBuilder = new NotificationCompat.Builder(Application.getContext(), "020_software_updates");
        mHighPriorityBuilder.setSmallIcon(R.drawable.quickpanel_icon_loof_conncected)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentTitle(context.getString(R.string.device_sw_update_title))
                .setOngoing(false)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setOnlyAlertOnce(true);

        switch (notificationID) {
            case 1:
                Log.d(TAG, "call Notification_Id.UPDATE_CHECKING");
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING");
                mBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentText(context.getString(R.string.checking_for_updates));
                mNotificationManager.notify(0, mBuilder.build());
                // Arms the 20-second timeout; if no later state removes key 1 first,
                // mTimeOutHandler cancels this notification.
                mNotiTimer.start(1, NO_RESPONSE_TIMEOUT);
                break;
            case 2:
                Log.d(TAG, "call Notification_Id.UPDATE_AVAILABLE");
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");
                // True marks the tap broadcast for state 2, while the broadcast sent below through
                // sendBroadcastNotificationAction carries false.
                intent.putExtra("fota_notification_event", true);
                mBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                              .setContentText(context.getString(R.string.software_updates_are_available));
                mNotificationManager.notify(0, mBuilder.build());
                sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");
                break;
            case 3:
                Log.d(TAG, "call Notification_Id.UPDATE_DOWNLOADING");
                // Registered before the service is started, so progress broadcasts from the start
                // of the download reach the receiver; RECEIVER_NOT_EXPORTED limits delivery to
                // broadcasts from this app.
                IntentFilter downloadIntentFilter = new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                downloadIntentFilter.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                context.registerReceiver( mFOTANotificationEvent, downloadIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                Log.d(TAG, "registerReceiver - mFOTANotificationEvent");
                // Request type 61443 is logged in hex by startIntentService.
                startIntentService(context, 61443);
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING");
                // Ongoing with auto-cancel off, so the entry cannot be swiped away or dismissed by
                // a tap while the download runs.
                mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setShowWhen(false)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentText(context.getString(R.string.downloading_update))
                        .setPriority(Notification.PRIORITY_HIGH);
                mNotificationManager.notify(0, mHighPriorityBuilder.build());
                break;
            case 5:
                Log.d(TAG, "call Notification_Id.UPDATE_READY_TO_INSTALL");
                // Cancelling first makes the ready-to-install entry a new post rather than an
                // update of the existing one, so setOnlyAlertOnce does not silence it.
                mNotificationManager.cancel(0);
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL");
                mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentText(context.getString(R.string.software_update_is_ready_to_be_installed))
                        .setShowWhen(true)
                        .setPriority(Notification.PRIORITY_HIGH);
                mNotificationManager.notify(0, mHighPriorityBuilder.build());
                break;
            case 6:
                Log.d(TAG, "call Notification_Id.UPDATE_COPYING");
                IntentFilter copyIntentFilter = new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                // The same receiver instance handles copy progress and unregisters itself when the
                // copy reaches 100.
                context.registerReceiver( mFOTANotificationEvent, copyIntentFilter, Context.RECEIVER_NOT_EXPORTED);
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setShowWhen(false)
                        .setContentText("")
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentText(context.getString(R.string.copying_update))
                        .setPriority(Notification.PRIORITY_HIGH);
                mNotificationManager.notify(0, mHighPriorityBuilder.build());
                break;
            case 7:
                // Only logs; the state was already stored at the top of the method and
                // notification 0 is left as it was.
                Log.d(TAG, "call Notification_Id.UPDATE_RESTART_TO_COPY");
                break;
            case 8:
                Log.d(TAG, "call Notification_Id.UPDATE_COPYING_FAILED");
                // The freshly built high-priority builder is not ongoing and auto-cancels, so this
                // entry replaces the ongoing copying one with a dismissible one.
                intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY");
                mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentText(context.getString(R.string.fota_failed_to_copy_update))
                        .setShowWhen(true)
                        .setPriority(Notification.PRIORITY_HIGH);
                mNotificationManager.notify(0, mHighPriorityBuilder.build());
                break;
            case 10:
                Log.d(TAG, "call Notification_Id.UPDATE_CANCELED");
                // Removes the notification and stores 0, replacing the 10 written at the top.
                mNotificationManager.cancel(0);
                WFotaUtil.setFOTAStatus(0);
                break;
            case 12:
                Log.d(TAG, "call Notification_Id.UPDATE_DONE");
                mNotificationManager.cancel(0);
                WFotaUtil.setCheckFotaUpdate(false);
                // In the foreground the stored state returns to 0; otherwise 11 is stored, a
                // number this switch itself has no case for.
                if(Util.isAppOnForeground()) {
                    Log.i(TAG, "isAppOnForeground : true");
                    WFotaUtil.setFOTAStatus(0);
                }
                else {
                    Log.i(TAG, "isAppOnForeground : false");
                    WFotaUtil.setFOTAStatus(11);
                }
                break;
            default:
                Log.d(TAG, "Unknown Notification_Id");
                // Numbers without a case, such as 0, 4, 9 and 11, post nothing and reset the
                // stored state to 0.
                WFotaUtil.setFOTAStatus(0);
                break;
        }
    }

    /**
     * The false extra sets this broadcast apart from the state 2 tap intent, which carries true.
     */
    private void sendBroadcastNotificationAction(String action) {
        Util.sendPermissionBroadcast(Application.getContext(), (new Intent(action)).putExtra("fota_notification_event", false));
    }
    
    /**
     * The request type travels as the requestType extra; the finished intent is handed to e_2.W0.
     */
    private void startIntentService(Context context, final int requestType) {
        Log.d(TAG, String.format(Locale.US, "startIntentService: 0x%X", requestType));
        Intent intent = new Intent(context, FOTAUpdateIntentService.class);
        intent.putExtra("requestType", requestType);
        e_2.W0(context, intent);
    }

    /**
     * Registered by states 3 and 6; the fota_progress extra is a percentage, with 100 meaning
     * finished and, for downloads only, -1 meaning failure.
     */
    private BroadcastReceiver mFOTANotificationEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionFromNotification = intent.getAction();
            if (actionFromNotification == null) {
                Log.d(TAG, "mFOTANotificationEvent - action is null");
                return;
            }
            Log.d(TAG, "mFOTANotificationEvent - action:" + actionFromNotification);
            switch (actionFromNotification) {
                case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING" :

                    // intent.getExtras() must be non-null here, so progress broadcasts are
                    // expected to always carry fota_progress.
                    int downLoadProgress = intent.getExtras().getInt("fota_progress");
                    String downloadProgress_display = downLoadProgress + "%";
                    // Max 100 with a determinate bar fills to the reported percent; a value of 42
                    // shows the bar at 42/100 with "42%" as content info.
                    mBuilder.setProgress(100, downLoadProgress,false)
                            .setContentInfo(downloadProgress_display);
                    Log.d(TAG, "download progress: " + downloadProgress_display);
                    mNotificationManager.notify(0, mBuilder.build());
                    if(downLoadProgress == 100) {
                        Log.i(TAG, "MSG_SOFTWARE_DOWNLOAD_DONE");
                        // setProgress(0, 0, false) removes the bar before moving to the
                        // ready-to-install state.
                        mBuilder.setProgress(0, 0, false);
                        mNotificationManager.notify(0, mBuilder.build());
                        try {
                            // If this sleep is interrupted, the downloaded broadcast and the
                            // switch to state 5 are skipped, but the receiver is still
                            // unregistered below.
                            Thread.sleep(50);
                            sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED");
                            // Stores 5 ahead of showSelectedNotification(5), which stores it
                            // again, cancels id 0 and posts the ready-to-install notice.
                            WFotaUtil.setFOTAStatus(5);
                            showSelectedNotification(5);
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                        // Unregistering ends progress handling until a later state 3 or 6
                        // registers the receiver again.
                        if(mFOTANotificationEvent != null) {
                            context.unregisterReceiver(mFOTANotificationEvent);
                            Log.d(TAG, "unregisterReceiver - ACTION_FOTA_PROGRESS_DOWNLOADING");
                        }
                    }
                    else if(downLoadProgress == -1) {
                        Log.d(TAG, "ACTION_FOTA_PROGRESS_DOWNLOADING - failed!!");
                        showSelectedNotification(10);
                        if(mFOTANotificationEvent != null) {
                            context.unregisterReceiver(mFOTANotificationEvent);
                            Log.e(TAG, "unregisterReceiver - ACTION_FOTA_PROGRESS_DOWNLOADING");
                        }
                    }
                    break;

                case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING" :

                    int copyProgress = intent.getExtras().getInt("fota_progress");
                    String copyProgress_display = copyProgress + "%";
                    // Each copy update installs a fresh tap intent with the FOTA_UPDATE_COPYING
                    // action, restricted to this package but with no explicit receiver class.
                    Intent copyIntent = new Intent();
                    copyIntent.setPackage(Application.getContext().getPackageName());
                    copyIntent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                    mBuilder.setProgress(100, copyProgress, false)
                            .setContentInfo(copyProgress_display)
                            .setContentIntent(PendingIntent.getBroadcast(context, 0, copyIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                    Log.d(TAG, "copy progress: " + copyProgress_display);
                    mNotificationManager.notify(0, mBuilder.build());
                    // At 100 the bar is cleared and FOTA_UPDATE_COPIED is broadcast, but no
                    // further state is shown here; unlike the download branch, copying has no
                    // failure case.
                    if(copyProgress == 100) {
                        Log.i(TAG, "MSG_SOFTWARE_COPY_DONE");
                        mBuilder.setProgress(0, 0, false);
                        mNotificationManager.notify(0, mBuilder.build());
                        try {
                            Thread.sleep(50);
                            sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED");
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                        if(mFOTANotificationEvent != null) {
                            context.unregisterReceiver(mFOTANotificationEvent);
                            Log.d(TAG, "unregisterReceiver - ACTION_FOTA_PROGRESS_COPYING");
                        }
                    }
                    break;
            }
        }
    };
}
