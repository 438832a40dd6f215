package common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;

import compat.ReceiverCompat;

/**
 * A receiver registered for a set of actions; entries holds the actions, so the owner can tell
 * what it listens for and forget them when it unregisters.
 */
public final class ReceiverSet {
    public Object context;
    public final Object receiver;
    public final Object entries = new HashSet<String>();

    public ReceiverSet(Context context, BroadcastReceiver receiver, String... actions) {
        this.context = context;
        this.receiver = receiver;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
            ((HashSet<String>) this.entries).add(action);
        }
        ReceiverCompat.registerReceiver(context, receiver, filter, null, 4);
    }
}
