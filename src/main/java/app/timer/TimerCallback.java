package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import fota.FotaNotificationManager;

/**
 * Timeout handler of the update notifications: when the "checking" notice gets no answer in time,
 * it is taken down.
 */
public final class TimerCallback extends Handler {
    public final int kind;

    public TimerCallback(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("Popcorn_WFOTANotificationManager", "call Notification_Id.UPDATE_CHECKING [FAIL]");
        if (FotaNotificationManager.notificationManager != null) {
            FotaNotificationManager.notificationManager.cancel(0);
        }
    }
}
