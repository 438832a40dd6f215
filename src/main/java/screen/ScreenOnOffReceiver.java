package screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.LinkedHashSet;
import java.util.Set;

import app.broadcast.EventReceiver;

/**
 * One registration for the screen on/off broadcasts that hands each of them to every receiver in
 * source, so features that follow the screen share a single system receiver.
 */
public final class ScreenOnOffReceiver {
    public final Set<BroadcastReceiver> source = new LinkedHashSet<>();
    private final EventReceiver mDynamicReceiver = new EventReceiver(8, this);

    public final synchronized void add(Context context, BroadcastReceiver receiver) {
        if (source.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            context.getApplicationContext().registerReceiver(mDynamicReceiver, filter);
        }
        source.add(receiver);
    }

    public final synchronized void remove(Context context, BroadcastReceiver receiver) {
        if (source.remove(receiver) && source.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(mDynamicReceiver);
        }
    }
}
