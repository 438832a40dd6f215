package com.bumptech.glide.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.content.BroadcastReceiver;

import java.util.HashSet;

/**
 * Two uses, as the shared handler classes of this package have: the one connectivity watcher of
 * the process, which tells its listeners (j) when the network comes or goes while any listener is
 * registered; and an agreement state of the diagnostics set-up, i the agreement and h whether it
 * is valid.
 */
public final class u {

    /** Told when the network comes or goes. */
    public interface Listener {
        void onConnectivityChanged(boolean connected);
    }

    private static u instance;

    public boolean h;
    public Object i;
    /** Listeners told of connectivity changes. */
    public final Object j = new HashSet<Object>();

    private final Context context;
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = isConnected();
            for (Object listener : ((HashSet<?>) j).toArray()) {
                if (listener instanceof Listener) {
                    ((Listener) listener).onConnectivityChanged(connected);
                }
            }
        }
    };

    public u() {
        this.context = null;
    }

    private u(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized u b(Context context) {
        if (instance == null) {
            instance = new u(context);
        }
        return instance;
    }

    /** Starts watching once a listener is there. */
    public synchronized void c() {
        if (!registered && !((HashSet<?>) j).isEmpty()) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    /** Stops watching when the last listener is gone. */
    public synchronized void d() {
        if (registered && ((HashSet<?>) j).isEmpty()) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
