package notification;

import android.content.Context;
import android.content.Intent;

import app.broadcast.BroadcastUtil;

/**
 * Hands read-out messages to the earbuds' notification service as UPDATE_VN_EVENT broadcasts.
 */
public class NotificationSender {

    public static final String ACTION_UPDATE_VN_EVENT = "com.samsung.accessory.popcornmgr.service.UPDATE_VN_EVENT";

    public final Context context;

    public NotificationSender(Context context) {
        this.context = context;
    }

    /** The intent carries the message under "vn_extra_msg"; its action is set here. */
    public static void sendVnEvent(NotificationSender sender, Intent intent) {
        intent.setAction(ACTION_UPDATE_VN_EVENT);
        BroadcastUtil.sendBroadcast(sender.context, intent);
    }
}
