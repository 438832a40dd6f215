/*
 * Listens for Bluetooth broadcasts on behalf of CoreService and moves their handling onto its
 * worker thread. The kind fixed at construction selects both the actions added to the filter and
 * the task code queued with each intent, so the filter and the handling stay paired.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bumptech.glide.e_2;

import app.broadcast.TaskRunnable;
import app.util.FilterableReceiver;

public final class ServiceReceiver extends FilterableReceiver {

    public static final int KIND_MANAGER = 0;

    public final CoreService service;

    /**
     * 0 is the manager kind and 1 covers profile connection changes; any other value, such as 2,
     * gets the headset audio state filter.
     */
    public final int kind;

    public ServiceReceiver(CoreService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void addFilter(IntentFilter filter) {
        switch (this.kind) {
            case KIND_MANAGER: {
                filter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY");
                filter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED");
                filter.addAction("com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                break;
            }
            case 1: {
                filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
                filter.addAction("com.samsung.accessory.popcornmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
                break;

            }
            default: {
                filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                break;
            }
        }
    }

    /**
     * Does no work itself: it queues a TaskRunnable carrying the intent on service.workerHandler,
     * with code 7, 8 or 9 by kind. workerHandler must already exist, and CoreService creates it
     * before handing any receiver over.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case KIND_MANAGER: {
                e_2.r("Popcorn_CoreService", "onReceive() : " + intent.getAction());
                this.service.workerHandler.post(new TaskRunnable(this, 7, intent));
                break;
            }
            case 1: {
                e_2.r("Popcorn_CoreService", "onReceive() : " + intent.getAction());
                this.service.workerHandler.post(new TaskRunnable(this, 8, intent));
                break;
            }
            default: {
                this.service.workerHandler.post(new TaskRunnable(this, 9, intent));
                break;
            }
        }
    }
}
