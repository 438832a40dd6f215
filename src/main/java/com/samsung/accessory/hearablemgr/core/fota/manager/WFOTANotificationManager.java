/*
 * Drives one status-bar notification, id 0, through the stages of a device software update:
 * checking, available, downloading, ready to install, copying, copy failure, done and cancelled.
 * showSelectedNotification stores the requested id as the update status through WFotaUtil,
 * rebuilds a low-priority and a high-priority builder, then posts or cancels notification 0
 * according to the id. Id 1 arms a 20-second WaitTimer; its handler cancels the notification
 * unless a later id removes the pending timer message first. Ids 3 and 6 register a private
 * receiver that turns progress broadcasts into a progress bar, forwards a completion broadcast at
 * 100 and unregisters itself. getInstance must run before any other use, because it fills the
 * static notification manager and timer.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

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
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.receiver.WFOTANotificationEventReceiver;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.util.Locale;

import com.bumptech.glide.e_2;

import seccompat.android.util.Log;

/**
 * Used as a process-wide singleton: the notification manager, timer and handler are static, while
 * the two builders and the progress receiver belong to the one instance.
 */
public class WFOTANotificationManager {
    private static final String TAG = "Popcorn_WFOTANotificationManager";
    private static WFOTANotificationManager mWFOTANotificationManagerInstance;
    /**
     * Null until the first getInstance call, so the handler and every notify or cancel depend on
     * that call having happened.
     */
    private static NotificationManager mNotificationManager = null;

    /**
     * Recreated on each showSelectedNotification call; the copy-progress branch of the receiver
     * also posts through this builder.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Serves the downloading, ready-to-install, copying and copy-failure states, and carries the
     * download progress bar.
     */
    private NotificationCompat.Builder mHighPriorityBuilder;
    private static WaitTimer mNotiTimer = null;
    /**
     * Milliseconds, so the checking state waits 20 seconds before the handler clears it.
     */
    private static final int NO_RESPONSE_TIMEOUT = 20000;

    /**
     * The WaitTimer built in getInstance is given this handler; the message is never inspected, so
     * any message that arrives cancels notification 0.
     */
    private static Handler mTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "call Notification_Id.UPDATE_CHECKING [FAIL]");
            mNotificationManager.cancel(0);
        }
    };

    /**
     * Synchronized so concurrent first calls still create a single instance, manager and timer;
     * the static fields are only assigned inside the null check.
     */
    public static synchronized WFOTANotificationManager getInstance() {
        if (mWFOTANotificationManagerInstance == null) {
            mWFOTANotificationManagerInstance = new WFOTANotificationManager();
            mNotificationManager = (NotificationManager) Application.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotiTimer = new WaitTimer(mTimeOutHandler);
            mNotiTimer.reset();
        }
        return mWFOTANotificationManagerInstance;
    }


    /**
     * The status is stored before anything else, so WFotaUtil holds the new id even when building
     * or posting the notification later throws, because every exception is caught and only logged.
     */
    public void showSelectedNotification(int id) {
        try {
            WFotaUtil.setFOTAStatus(id);
            // Leaving the checking state disarms its timeout: message 1 is the one started in case
            // 1, so any other id removes it before it can cancel the new notification.
            if (id != 1) {
                mNotiTimer.remove(1);
            }
            Log.d(TAG, "showSelectedNotification : " + id);
            // This explicit intent targets WFOTANotificationEventReceiver inside this package;
            // each case gives it its own action, so tapping the notification broadcasts that
            // action to the receiver.
            Intent intent = new Intent();
            Context mContext = Application.getContext();
            intent.setPackage(mContext.getPackageName());
            intent.setClass(mContext, WFOTANotificationEventReceiver.class);

            // Both builders are rebuilt on every call, which drops any progress bar, ongoing flag
            // or text left by an earlier state; they share the channel and differ only in
            // priority.
            mBuilder = new NotificationCompat.Builder(Application.getContext(), "020_software_updates");
            mBuilder.setSmallIcon(R.drawable.ic_notify)
                    .setColor(ContextCompat.getColor(mContext, R.color.color_primary))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setContentTitle(mContext.getString(R.string.device_sw_update_title))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setOnlyAlertOnce(true);

            mHighPriorityBuilder = new NotificationCompat.Builder(Application.getContext(), "020_software_updates");
            mHighPriorityBuilder.setSmallIcon(R.drawable.ic_notify)
                    .setColor(ContextCompat.getColor(mContext, R.color.color_primary))
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setContentTitle(mContext.getString(R.string.device_sw_update_title))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setOnlyAlertOnce(true);

            // Ids without a case, such as 4, 9 or 11, fall to default and reset the status to 0
            // without touching the notification.
            switch (id) {
                case 1: {
                    Log.d(TAG, "call Notification_Id.UPDATE_CHECKING");
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING");
                    mBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setContentText(mContext.getString(R.string.checking_for_updates));
                    mNotificationManager.notify(0, mBuilder.build());

                    // Starts the timeout with message 1, the same message removed when any later
                    // id arrives.
                    mNotiTimer.start(1, NO_RESPONSE_TIMEOUT);
                    break;
                }
                case 2: {
                    Log.d(TAG, "call Notification_Id.UPDATE_AVAILABLE");
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");
                    // True marks this intent as a notification tap; the separate broadcast below
                    // sends the same action with false.
                    intent.putExtra("fota_notification_event", true);
                    mBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setContentText(mContext.getString(R.string.software_updates_are_available));
                    mNotificationManager.notify(0, mBuilder.build());

                    sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");

                    break;
                }
                case 3: {
                    Log.d(TAG, "call Notification_Id.UPDATE_DOWNLOADING");

                    // Registration comes before the service start, so progress broadcasts sent
                    // once the service runs find a receiver; RECEIVER_NOT_EXPORTED limits it to
                    // broadcasts from this app.
                    IntentFilter filter;
                    filter = new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                    filter.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                    mContext.registerReceiver( mFOTANotificationEvent, filter, Context.RECEIVER_NOT_EXPORTED);
                    Log.d(TAG, "registerReceiver - mFOTANotificationEvent");
                    // Asks WFOTAUpdateIntentService to start work with this request type, which is
                    // logged in hexadecimal.
                    startIntentService(mContext, 61443);

                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING");
                    // Ongoing and not auto-cancelled, so the user cannot clear it while
                    // downloading; the receiver later adds the progress bar to this same builder.
                    mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setShowWhen(false)
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setContentText(mContext.getString(R.string.downloading_update))
                            .setPriority(NotificationCompat.PRIORITY_HIGH);

                    mNotificationManager.notify(0, mHighPriorityBuilder.build());

                    break;
                }
                case 5: {
                    Log.d(TAG, "call Notification_Id.UPDATE_READY_TO_INSTALL");
                    // Removes the ongoing download entry first; the freshly rebuilt builder is
                    // again non-ongoing and auto-cancelled.
                    mNotificationManager.cancel(0);
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL");
                    mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setContentText(mContext.getString(R.string.software_update_is_ready_to_be_installed))
                            .setShowWhen(true).setPriority(NotificationCompat.PRIORITY_HIGH);

                    mNotificationManager.notify(0, mHighPriorityBuilder.build());

                    break;
                }
                case 6: {
                    Log.d(TAG, "call Notification_Id.UPDATE_COPYING");
                    IntentFilter filter;
                    filter = new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");
                    // Unlike the download case, no service is started here; copy progress is only
                    // listened for.
                    mContext.registerReceiver( mFOTANotificationEvent, filter, Context.RECEIVER_NOT_EXPORTED);

                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                    mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setShowWhen(false)
                            .setContentText("")
                            .setOngoing(true)
                            .setAutoCancel(false)
                            .setContentText(mContext.getString(R.string.copying_update))
                            .setPriority(NotificationCompat.PRIORITY_HIGH);

                    mNotificationManager.notify(0, mHighPriorityBuilder.build());

                    break;
                }
                case 7: {
                    // Logs only: the status stays 7 and whatever notification is showing stays
                    // unchanged.
                    Log.d(TAG, "call Notification_Id.UPDATE_RESTART_TO_COPY");
                    break;
                }
                case 8: {
                    Log.d(TAG, "call Notification_Id.UPDATE_COPYING_FAILED");
                    // Goes through the guarded helper, since the receiver may already have been
                    // unregistered.
                    unregisterProgressReceiver(mContext);
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY");
                    mHighPriorityBuilder.setContentIntent(PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_MUTABLE))
                            .setContentText(mContext.getString(R.string.fota_failed_to_copy_update))
                            .setShowWhen(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH);

                    mNotificationManager.notify(0, mHighPriorityBuilder.build());

                    break;
                }
                case 12: {
                    Log.d(TAG, "call Notification_Id.UPDATE_DONE");
                    mNotificationManager.cancel(0);

                    WFotaUtil.setCheckFotaUpdate(false);

                    // The status set at the top is overwritten here: 12 becomes 0 when the app is
                    // in the foreground and 11 when it is not.
                    if (Util.isAppOnForeground()) {
                        Log.i(TAG, "isAppOnForeground : true");
                        WFotaUtil.setFOTAStatus(0);
                    } else {
                        Log.i(TAG, "isAppOnForeground : false");
                        WFotaUtil.setFOTAStatus(11);
                    }
                    break;
                }
                case 10: {
                    Log.d(TAG, "call Notification_Id.UPDATE_CANCELED");
                    // Cancel undoes everything a running download or copy set up: receiver,
                    // notification 0 and status.
                    unregisterProgressReceiver(mContext);
                    mNotificationManager.cancel(0);
                    WFotaUtil.setFOTAStatus(0);
                    break;
                }
                default: {
                    Log.d(TAG, "Unknown Notification_Id");
                    WFotaUtil.setFOTAStatus(0);
                    break;
                }
            }

        } catch (SecurityException se) {
            // Caught apart from other exceptions so a refused notification or registration only
            // logs and does not propagate.
            Log.d(TAG, "Permission is not granted");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "fota notification exception");
        }
    }

    /**
     * One receiver instance handles both registrations, the download filter from case 3 and the
     * copy filter from case 6.
     */
    private BroadcastReceiver mFOTANotificationEvent = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                Log.d(TAG, "mFOTANotificationEvent - action is null");
                return;
            }
            Log.d(TAG, "mFOTANotificationEvent - action:" + action);

            try {
                switch (action) {
                    case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING": {
                        // Progress runs from 0 to 100, with -1 for failure; if the intent has no
                        // extras, getExtras returns null and the NullPointerException lands in the
                        // generic catch.
                        int coppyingProgress = intent.getExtras().getInt("fota_progress");
                        String progressText = coppyingProgress + "%";
                        Intent pi = new Intent();
                        pi.setPackage(Application.getContext().getPackageName());

                        pi.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                        // For example, a progress of 42 shows a bar at 42 of 100 and the info text
                        // "42%".
                        mBuilder.setProgress(100, coppyingProgress, false).setContentInfo(progressText)
                                .setContentIntent(PendingIntent.getBroadcast(context, 0, pi, PendingIntent.FLAG_MUTABLE));
                        Log.d(TAG, "copy progress: " + progressText);

                        mNotificationManager.notify(0, mBuilder.build());
                        if (coppyingProgress == 100) {
                            Log.i(TAG, "MSG_SOFTWARE_COPY_DONE");
                            // A maximum and progress of 0 removes the bar, leaving a plain
                            // notification once copying completes.
                            mBuilder.setProgress(0, 0, false);
                            mNotificationManager.notify(0, mBuilder.build());

                            try {
                                // Waits 50 ms on the receiving thread after the final post before
                                // announcing completion.
                                Thread.sleep(50);
                                sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED");
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (mFOTANotificationEvent != null) {
                                // Unregistered directly, without the helper, so an
                                // IllegalArgumentException here would reach the generic catch
                                // below.
                                context.unregisterReceiver(mFOTANotificationEvent);
                                Log.d(TAG, "unregisterReceiver - ACTION_FOTA_PROGRESS_COPYING");
                            }
                        } else if (coppyingProgress == -1) {
                            // A failed copy only stops listening; the notification and status are
                            // left for case 8 or another caller to change.
                            unregisterProgressReceiver(context);
                        }
                        break;
                    }
                    case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING": {
                        int progress = intent.getExtras().getInt("fota_progress");
                        String progressText = progress + "%";

                        // Updates the high-priority builder, the one posted by case 3, so the bar
                        // appears on the ongoing download notification.
                        mHighPriorityBuilder.setProgress(100, progress, false).setContentInfo(progressText);

                        Log.d(TAG, "download progress: " + progressText);

                        mNotificationManager.notify(0, mHighPriorityBuilder.build());

                        if (progress == 100) {
                            Log.i(TAG, "MSG_SOFTWARE_DOWNLOAD_DONE");
                            mHighPriorityBuilder.setProgress(0, 0, false);
                            mNotificationManager.notify(0, mHighPriorityBuilder.build());

                            try {
                                Thread.sleep(50);
                                sendBroadcastNotificationAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED");
                                // Status 5 is set here and again by showSelectedNotification(5),
                                // which also rebuilds both builders and posts the ready-to-install
                                // notification.
                                WFotaUtil.setFOTAStatus(5);
                                showSelectedNotification(5);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (mFOTANotificationEvent != null) {
                                // Reached only after the ready-to-install notification has been
                                // posted.
                                context.unregisterReceiver(mFOTANotificationEvent);
                                Log.d(TAG, "unregisterReceiver - ACTION_FOTA_PROGRESS_DOWNLOADING");
                            }
                        } else if (progress == -1) {
                            Log.d(TAG, "ACTION_FOTA_PROGRESS_DOWNLOADING - failed!!");
                            // A failed download takes the cancel path, which clears notification 0,
                            // resets the status to 0 and unregisters this receiver.
                            showSelectedNotification(10);
                        }
                        break;
                    }
                }
            } catch (SecurityException se) {
                Log.d(TAG, "Permission is not granted");
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, "fota notification exception");
            }
        }
    };

    /**
     * Tolerates a receiver that was never registered or was already removed, turning the
     * IllegalArgumentException into a log line.
     */
    private void unregisterProgressReceiver(Context context) {
        try {
            context.unregisterReceiver(mFOTANotificationEvent);
            Log.d(TAG, "unregisterReceiver - mFOTANotificationEvent");
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "mFOTANotificationEvent not registered");
        }
    }

    /**
     * False tells listeners this broadcast came from progress tracking and not from a notification
     * tap.
     */
    private void sendBroadcastNotificationAction(final String action) {
        Intent intent = new Intent(action).putExtra("fota_notification_event", false);
        Util.sendPermissionBroadcast(Application.getContext(), intent);
    }

    /**
     * The request type travels as the "requestType" extra and is logged in hexadecimal before the
     * intent is handed to e_2.W0.
     */
    private void startIntentService(Context context, int reqType) {
        Log.d(TAG, String.format(Locale.US, "startIntentService: 0x%X", reqType));
        Intent service = new Intent(context, WFOTAUpdateIntentService.class);
        service.putExtra("requestType", reqType);
        e_2.W0(context, service);
    }

}
