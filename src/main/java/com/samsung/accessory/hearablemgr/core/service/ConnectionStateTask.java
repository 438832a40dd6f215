/*
 * Runnable that carries one Bluetooth device and its integer connection state from a
 * ServiceHolder. When run, it logs the state's name and posts a DeviceTask with the core service's
 * message handler, that state and the device to the service's worker handler, then reads the
 * service's highPriorityQueue and backgroundQueue.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;

import androidx.recyclerview.widget.s0_2;

import app.popcorn.settings.DeviceTask;
import app.util.DeviceAddressUtils;

import com.bumptech.glide.e_2;

public final class ConnectionStateTask implements Runnable {
    public final ServiceHolder outer;
    public final BluetoothDevice device;
    public final int state;

    public ConnectionStateTask(ServiceHolder holder, BluetoothDevice bluetoothDevice, int i) {
        outer = holder;
        device = bluetoothDevice;
        state = i;
    }

    @Override
    public final void run() {
        CoreServiceMessageHandler coreServiceMessageHandler = outer.messageHandler;
        // Throws NullPointerException here if outer.messageHandler is null, before anything is
        // logged or posted.
        coreServiceMessageHandler.getClass();
        int stateName = state;
        e_2.r("Popcorn_CoreService", "onConnectionStateChanged() : " + DeviceAddressUtils.getStateName(stateName));
        CoreService service = coreServiceMessageHandler.service;
        // Posting rather than calling directly makes DeviceTask run on the workerHandler's thread,
        // after any work already queued there.
        service.workerHandler.post(new DeviceTask(coreServiceMessageHandler, stateName, device));

        s0_2 highPriorityQueue = service.highPriorityQueue;
        int type = highPriorityQueue.a;
        Object obj2 = highPriorityQueue.b;
        switch (type) {
            case 0:
                ((com.bumptech.glide.manager.e_2) obj2).getClass();
                break;

            default:
                ((ServiceMarker) obj2).getClass();
                break;
        }

        s0_2 backgroundQueue = service.backgroundQueue;
        int type2 = backgroundQueue.a;
        Object obj3 = backgroundQueue.b;
        switch (type2) {
            case 0:
                ((com.bumptech.glide.manager.e_2) obj3).getClass();
                break;

            default:
                ((ServiceMarker) obj3).getClass();
                break;
        }
    }
}
