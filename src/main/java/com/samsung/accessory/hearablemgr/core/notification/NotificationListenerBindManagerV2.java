/*
 * Keeps the notification listener bound only while an accessory device is connected to the core
 * service. Construction registers a receiver for the core service's connected and disconnected
 * broadcasts. On each broadcast the manager checks whether the listener is currently connected and
 * requests a rebind or an unbind only when that state disagrees with the event. ensureServiceState
 * performs the same reconciliation on demand from the core service's own connection state, and
 * destroy unregisters the receiver.
 */
package com.samsung.accessory.hearablemgr.core.notification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import seccompat.android.util.Log;

class NotificationListenerBindManagerV2 {
    private static final String TAG = "Popcorn_NotificationListenerBindManagerV2";

    private final Context mContext;

    /**
     * Only the two actions added to the filter reach the switch; any other action matches no case
     * and is ignored.
     */
    final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            switch (intent.getAction()) {
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    onDeviceConnected();
                    break;
                case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    onDeviceDisconnected();
                    break;
            }
        }
    };

    /**
     * Registration happens inside the constructor, so broadcasts can arrive as soon as this
     * returns; destroy must be called to stop them.
     */
    NotificationListenerBindManagerV2(Context context) {
        mContext = context;
        initialize();
    }

    void initialize() {
        BroadcastReceiverUtil.register(mContext, mReceiver);
    }

    /**
     * Handles the device-connected broadcast from CoreService
     */
    private void onDeviceConnected() {
        boolean nlConnected = NotificationListener.isConnected();
        if (!nlConnected) {
            activateService();
        }
    }

    /**
     * Handles the device-disconnected broadcast from CoreService
     */
    private void onDeviceDisconnected() {
        boolean nlConnected = NotificationListener.isConnected();
        if (nlConnected) {
            deactivateService();
        }
    }

    void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    void ensureServiceState() {
        Log.d(TAG, "ensureServiceState()");
        // Unlike the connected branch, the disconnected branch requests an unbind without first
        // checking whether the listener is connected.
        if (Application.getCoreService().isConnected()) {
            // rebind the listener if it is not connected
            boolean nlConnected = NotificationListener.isConnected();
            if (!nlConnected) {
                activateService();
            }
        } else {
            deactivateService();
        }
    }

    private void deactivateService() {
        Log.d(TAG, "deactivateService()");
        NotificationListener.tryToRequestUnbind();
    }

    /**
     * Rebinding passes the stored context, while unbinding in deactivateService needs none.
     */
    private void activateService() {
        Log.d(TAG, "activateService()");
        NotificationListener.tryToRequestRebind(mContext);
    }
}
