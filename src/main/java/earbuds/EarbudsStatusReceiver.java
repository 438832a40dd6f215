package earbuds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.device.ReceiverHub;

/**
 * One of the three receivers a status ReceiverHub (mode 3) registers: 0 connection and status, 1
 * bonding, 2 the find service's configuration answers. Each event is logged for the hub.
 */
public final class EarbudsStatusReceiver extends BroadcastReceiver {
    private final ReceiverHub hub;
    private final int kind;

    public EarbudsStatusReceiver(ReceiverHub hub, int kind) {
        this.hub = hub;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Popcorn_EarbudsStatusReceiver", "onReceive(" + kind + ") : " + intent.getAction());
    }
}
