package timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Main-thread handler of the wait timers: a timer that runs out is logged with its id.
 */
public class WaitTimerHandler extends Handler {

    public WaitTimerHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Log.w("Popcorn_WaitTimer", "timeout : " + Integer.toHexString(msg.what & 0xff));
    }
}
