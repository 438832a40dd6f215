/*
 * Posts the software update notification for each update state, always under notification id 0, so
 * a new state replaces the previous one. getInstance lazily creates the singleton together with
 * the static NotificationManager and m_2 object that showSelectedNotification relies on, so it
 * must run before any state is shown. Each call rebuilds two builders: a low priority one for
 * checking and availability, and a high priority one for download, copy and install states. It
 * then points an explicit broadcast at WFOTANotificationEventReceiver with a per-state action and
 * posts the result. Download and copy states register progressReceiver, and a copy failure
 * unregisters it.
 */
package fota;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.broadcast.EventReceiver;
import app.device.Constants;
import app.device.NotificationBuilder;
import app.resources.ContextColors;
import app.timer.TimerCallback;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.receiver.WFOTANotificationEventReceiver;
import com.samsung.accessory.popcornmgr.R;

import feature.PopcornUtil;

import java.util.Locale;

/**
 * Custom FOTA notification manager.
 */
public final class FotaNotificationManager {

    private static final String TAG = "Popcorn_WFOTANotificationManager";

    /**
     * Created with this manager, once per instance. It is registered for progress actions in
     * states 3 and 6 and unregistered in state 8.
     */
    public final EventReceiver progressReceiver=new EventReceiver(7,this);

    /**
     * The static fields below are set only by getInstance. A manager built directly with new would
     * find notificationManager and timer null.
     */
    public static FotaNotificationManager instance;
    public static NotificationManager notificationManager;
    /**
     * A shared callback, handed to the m_2 constructor when the singleton is first created.
     */
    public static final TimerCallback lock = new TimerCallback(1);
    public static m_2 timer;
    /**
     * Both builders are replaced on every showSelectedNotification call, so settings from one
     * state never carry into the next.
     */
    public NotificationBuilder updateBuilder;
    public NotificationBuilder progressBuilder;

    /**
     * Synchronized, so concurrent first calls create only one instance and one set of static
     * helpers. timer.reset() runs once, right after creation.
     */
    public static synchronized FotaNotificationManager getInstance() {

        if (instance == null) {
            instance = new FotaNotificationManager();
            notificationManager = (NotificationManager) Application.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            timer = new m_2(lock);
            timer.reset();
        }

        return instance;
    }

    /**
     * Takes a state id and updates the notification to match. e_2.P0 receives the id first, so
     * that call happens even if a later step throws. Ids 10, 12 and unknown values call e_2.P0
     * again, so for them the last value passed differs: id 12 with the app in the background
     * passes 12, then 11.
     */
    public final void showSelectedNotification(final int id) {

        try {
            e_2.P0(id);

            // Any state other than "checking" cancels the pending checking timeout
            if (id != 1) {
                timer.remove(1);
            }

            e_2.r(TAG,"showSelectedNotification : " + id);

            Context mContext = Application.instance;
            // An explicit intent: the package and class pin it to WFOTANotificationEventReceiver,
            // and each case adds only its action.
            Intent intent = new Intent();
            intent.setPackage(mContext.getPackageName());
            intent.setClass(mContext, WFOTANotificationEventReceiver.class);

            updateBuilder = new NotificationBuilder(Application.instance,
                    "020_software_updates");
            NotificationBuilder builder =updateBuilder;
            builder.notification.icon = R.drawable.indicator_icon_buds;
            builder.setLargeIcon(BitmapFactory.decodeResource(Application.instance.getResources(),
                    R.mipmap.ic_gw_launcher));
            builder.color = ContextColors.getColor(mContext, R.color.color_primary);
            builder.notification.when = System.currentTimeMillis();
            builder.ongoing = true;
            builder.title = NotificationBuilder.formatHtml(mContext.getString(R.string.device_sw_update_title));
            // Both builders start from the same defaults: ongoing set, FLAG_ONGOING_EVENT cleared,
            // auto cancel and alert once set. They differ only in priority, LOW here and HIGH for
            // the progress builder.
            builder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            builder.priority = Notification.PRIORITY_LOW;
            builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

            progressBuilder = new NotificationBuilder(Application.instance,
                    "020_software_updates");
            NotificationBuilder pgbuilder =progressBuilder;
            pgbuilder.notification.icon = R.drawable.indicator_icon_buds;
            pgbuilder.setLargeIcon(BitmapFactory.decodeResource(Application.instance.getResources(),
                    R.mipmap.ic_gw_launcher));
            pgbuilder.color = ContextColors.getColor(mContext, R.color.color_primary);
            pgbuilder.notification.when = System.currentTimeMillis();
            pgbuilder.ongoing = true;
            pgbuilder.title = NotificationBuilder.formatHtml(mContext.getString(R.string.device_sw_update_title));
            pgbuilder.setFlag(Notification.FLAG_ONGOING_EVENT, false);
            pgbuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            pgbuilder.priority = Notification.PRIORITY_HIGH;
            pgbuilder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);

            // Ids with no case, such as 4, 9 or 11, fall to default.
            switch (id) {
                case 1:
                    e_2.r(TAG,"call Notification_Id.UPDATE_CHECKING");
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING");
                    // Every state uses request code 0, but the action differs per state.
                    // PendingIntent matches intents by action, so each state gets its own
                    // PendingIntent.
                    updateBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);
                    updateBuilder.setContentText(mContext.getString(R.string.checking_for_updates));
                    notificationManager.notify(0, updateBuilder.build());

                    timer.start(1, 20000L);
                    break;
                case 2:
                    e_2.r(TAG,"call Notification_Id.UPDATE_AVAILABLE");
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");

                    // The tap intent carries fota_notification_event true, while sendFotaEvent
                    // below broadcasts the same action with false. The two differ only in that
                    // flag.
                    intent.putExtra("fota_notification_event", true);

                    updateBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);
                    updateBuilder.setContentText(mContext.getString(R.string.software_updates_are_available));
                    notificationManager.notify(0, updateBuilder.build());

                    sendFotaEvent("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE");
                    break;
                case 3:
                    e_2.r(TAG,"call Notification_Id.UPDATE_DOWNLOADING");
                    final IntentFilter downloading_filter =
                            new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                    downloading_filter.addAction("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING");
                    // Registered before startIntentService runs, so progressReceiver is already
                    // listening when the service begins.
                    Constants.registerReceiver(
                            mContext,
                            progressReceiver,
                            downloading_filter,
                            null,
                            4);
                    e_2.r(TAG,"registerReceiver - mFOTANotificationEvent");
                    startIntentService(mContext);

                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING");
                    progressBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);
                    progressBuilder.ongoing = false;
                    // Sets FLAG_ONGOING_EVENT and clears FLAG_AUTO_CANCEL, the reverse of the
                    // defaults above. The copying state makes the same change.
                    progressBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                    progressBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);
                    progressBuilder.setContentText(mContext.getString(R.string.downloading_update));
                    progressBuilder.priority = Notification.PRIORITY_HIGH;
                    notificationManager.notify(0, progressBuilder.build());
                    break;
                case 8:
                    e_2.r(TAG,"call Notification_Id.UPDATE_COPYING_FAILED");
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY");
                    progressBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);
                    progressBuilder.setContentText(mContext.getString(R.string.fota_failed_to_copy_update));
                    // No flags change here, so this notification keeps the defaults: ongoing event
                    // cleared and auto cancel set.
                    progressBuilder.ongoing = true;
                    progressBuilder.priority = Notification.PRIORITY_HIGH;
                    notificationManager.notify(0, progressBuilder.build());
                    // Context.unregisterReceiver throws IllegalArgumentException when the receiver
                    // is not registered, for example when state 8 arrives without a prior 3 or 6.
                    // That case goes to e_2.r and the method continues.
                    try {
                        mContext.unregisterReceiver(progressReceiver);
                    } catch (IllegalArgumentException e) {
                        e_2.r(TAG, "progressReceiver not registered");
                    }
                    break;

                case 7:
                    e_2.r(TAG,"call Notification_Id.UPDATE_RESTART_TO_COPY");
                    // Only e_2.r is called. Nothing is posted or cancelled, so the previous
                    // state's notification stays.
                    break;

                case 6:
                    e_2.r(TAG,"call Notification_Id.UPDATE_COPYING");


                    final IntentFilter copying_filter =
                            new IntentFilter("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING");

                    Constants.registerReceiver(
                            mContext,
                            progressReceiver,
                            copying_filter,
                            null,
                            4);
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING");
                    progressBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);
                    progressBuilder.ongoing = false;
                    progressBuilder.setContentText("");
                    progressBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
                    progressBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, false);

                    progressBuilder.setContentText(mContext.getString(R.string.copying_update));
                    progressBuilder.priority = Notification.PRIORITY_HIGH;
                    notificationManager.notify(0, progressBuilder.build());
                    break;

                case 5:
                    e_2.r(TAG,"call Notification_Id.UPDATE_READY_TO_INSTALL");


                    // Cancelled first and then posted again under the same id 0, so the ready
                    // notification is a fresh post rather than an update of the copying one.
                    notificationManager.cancel(0);
                    intent.setAction("com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL");

                    progressBuilder.contentIntent = PendingIntent.getBroadcast(mContext,
                            0, intent, PendingIntent.FLAG_MUTABLE);

                    progressBuilder.setContentText(mContext.getString(R.string.software_update_is_ready_to_be_installed));
                    progressBuilder.ongoing = true;
                    progressBuilder.priority = Notification.PRIORITY_HIGH;
                    notificationManager.notify(0, progressBuilder.build());
                    break;
                case 10:
                    e_2.r(TAG,"call Notification_Id.UPDATE_CANCELED");

                    // Removes the notification without posting another, then passes 0 to e_2.P0
                    // after the 10 passed at the top.
                    notificationManager.cancel(0);
                    e_2.P0(0);
                    break;
                case 12:
                    e_2.r(TAG,"call Notification_Id.UPDATE_DONE");

                    notificationManager.cancel(0);
                    // This call runs before the foreground check, whatever its outcome. Then 0
                    // goes to e_2.P0 when the app is in the foreground, and 11 otherwise.
                    e_2.M0(false);
                    if (PopcornUtil.isAppRunningForeground()) {
                    Log.i(TAG, "isAppOnForeground : true");
                    e_2.P0(0);
                    } else {
                    Log.i(TAG, "isAppOnForeground : false");
                    e_2.P0(11);
                    }

                    break;

                default:
                    // Unknown ids leave the current notification as it is and pass 0 to e_2.P0.
                    e_2.r(TAG,"Unknown Notification_Id");
                    e_2.P0(0);
                    break;
            }
        }catch (SecurityException e){
            e_2.r(TAG,"Permission is not granted");
        }
        catch (Exception e){
            e.printStackTrace();
            e_2.r(TAG,"fota notification exception");
        }
    }

    /**
     * Broadcasts an implicit intent carrying only the given action and fota_notification_event
     * false. It goes through PopcornUtil.sendSignedBroadcast with the application context.
     */
    public static void sendFotaEvent(String action) {
               Intent intent = new Intent(action);
               intent.putExtra("fota_notification_event", false);
               PopcornUtil.sendSignedBroadcast(Application.instance, intent);
    }

    public static void startIntentService(Context mContext) {
        // 61443 is formatted as 0xF003 for e_2.r and sent as the requestType extra. Locale.US
        // keeps that formatting independent of the device locale.
        e_2.r(TAG, String.format(Locale.US,"startIntentService: 0x%X", 61443));
        Intent mWearableIntent = new Intent(mContext,
                WFOTAUpdateIntentService.class);
        mWearableIntent.putExtra("requestType",
                61443);
        // The explicit intent to WFOTAUpdateIntentService is handed to e_2.W0 together with the
        // caller's context.
        e_2.W0(mContext,mWearableIntent);
    }

}
