/*
 * Listens for the core service's device-connected and device-disconnected broadcasts and passes
 * each one on to every ConnectionStateListener in the list. The constructor registers the receiver
 * on the application instance, not exported to other apps; callers add and remove listeners
 * through the public list.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.device.Constants;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces.ConnectionStateListener;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.ArrayList;

public class ConnectionStateManager {
    /**
     * Listeners are called in list order on each broadcast; an empty list makes a broadcast do
     * nothing.
     */
    public final ArrayList<ConnectionStateListener> listeners = new ArrayList<>();

    /**
     * Field initializers run before this body, so connectedReceiver is already set when it is
     * registered here.
     */
    public ConnectionStateManager() {
        SDLog.i("ConnectionStateManager", "ConnectionStateManager");
        IntentFilter connectedFilter = new IntentFilter();
        connectedFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        connectedFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        Constants.registerReceiver(Application.instance, connectedReceiver, connectedFilter,
                null, Context.RECEIVER_NOT_EXPORTED);
    }

    public final BroadcastReceiver connectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action would make the string switch throw a NullPointerException, so such
            // intents are dropped first.
            if (intent.getAction() == null) {
                return;
            }
            SDLog.d("ConnectionStateManager", "mConnectedReceiver.onReceive ", "action: " + intent.getAction());
            // Actions other than the two case labels match nothing and are ignored.
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    for (ConnectionStateListener listener : listeners) {
                        listener.onConnected();
                    }
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    for (ConnectionStateListener listener : listeners) {
                        listener.onDisconnected();
                    }
                    break;
            }
        }
    };
}
