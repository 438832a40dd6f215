package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.bumptech.glide.e_2;

import app.util.DeviceAddressUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The serial (RFCOMM) link to the earbuds. Connecting, disconnecting and writing all run on its
 * own worker thread, in the order they were asked for; a ConnectionReader thread reads what the
 * earbuds send. State is one of BluetoothProfile's STATE_* values. The tasks it posts take the
 * link as a ServiceHolder, the subclass CoreService creates, so it is abstract.
 */
public abstract class SppConnectionManager {

    /**
     * The serial port profile's service UUID, which the earbuds listen on.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final CoreServiceMessageHandler messageHandler;
    /**
     * Runs the connect and disconnect tasks, and writes each frame posted as message 0.
     */
    public final Handler handler;
    /**
     * The reader of the link; its close() drops whatever link is open.
     */
    public ConnectionReader connection;

    public int state;
    public BluetoothDevice device;
    public BluetoothSocket socket;
    public InputStream inputStream;
    public OutputStream outputStream;

    public SppConnectionManager(CoreServiceMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
        HandlerThread thread = new HandlerThread("spp_connection_manager_worker@" + hashCode());
        thread.start();
        this.handler = new Handler(thread.getLooper(), new MessageHandler(1, this));
        this.connection = new ConnectionReader((ServiceHolder) this);
    }

    public final synchronized void connect(BluetoothDevice device) {
        e_2.r("Popcorn_SppConnectionManager", "connect() : " + DeviceAddressUtils.maskAddress(device.getAddress()));
        this.handler.post(new FotaOrConnectTask(this, device, 1));
    }

    public final synchronized int getState() {
        return this.state;
    }

    public final int getSppState() {
        return getState();
    }

    public final int getConnectionState() {
        return getState();
    }

    /**
     * A change is reported to CoreService through the message handler; a repeated state is not.
     */
    public final synchronized void setState(int state) {
        if (this.state == state) {
            return;
        }
        Log.i("Popcorn_SppConnectionManager", "setState() : " + DeviceAddressUtils.stateName(this.state) + " -> " + DeviceAddressUtils.stateName(state));
        this.state = state;
        if (this.device != null) {
            new ConnectionStateTask((ServiceHolder) this, this.device, state).run();
        }
    }

    /**
     * Runs on the worker thread for a disconnect that CoreService asked for.
     */
    public static void handleScheduledTask(SppConnectionManager manager) {
        if (manager.getState() == 0) {
            return;
        }
        manager.setState(3);
        disconnect(manager);
    }

    /**
     * Closes the streams and the socket, which also ends the reader, and reports the link down.
     */
    public static void disconnect(SppConnectionManager manager) {
        synchronized (manager) {
            e_2.r("Popcorn_SppConnectionManager", "disconnect() : " + DeviceAddressUtils.getDeviceLabel(manager.device));
            feature.PopcornUtil.closeQuietly(manager.inputStream);
            feature.PopcornUtil.closeQuietly(manager.outputStream);
            feature.PopcornUtil.closeQuietly(manager.socket);
            manager.inputStream = null;
            manager.outputStream = null;
            manager.socket = null;
            manager.setState(0);
        }
    }
}
