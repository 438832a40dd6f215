package manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpConnection;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothHeadsetStatic;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import app.device2.PopcornEventReceiver;
import app.util.DeviceAddressUtils;
import feature.PopcornUtil;

/**
 * The phone's side of the earbuds' audio profiles. It is ready while the adapter is on and both
 * the headset and the A2DP proxies are held, and announces each change of that with ACTION_READY
 * or ACTION_STOPPED, which CoreService waits for before it touches the serial link.
 */
public class BluetoothManager {
    public static final String ACTION_READY = "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY";
    public static final String ACTION_STOPPED = "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED";

    private static final String TAG = "Popcorn_BluetoothManager";

    public final Context context;
    /**
     * Adapter on and off, handled through onAdapterOn and onAdapterOff.
     */
    public final PopcornEventReceiver eventReceiver;
    private boolean ready;

    /**
     * The profile statics announce a proxy that has just arrived; each may complete readiness.
     */
    private final BroadcastReceiverUtil.Receiver proxyReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter intentFilter) {
            intentFilter.addAction(BluetoothHeadsetStatic.ACTION_BLUETOOTH_HEADSET_STATIC_READY);
            intentFilter.addAction(BluetoothA2dpStatic.ACTION_BLUETOOTH_A2DP_STATIC_READY);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive() : " + intent.getAction());
            updateReady();
        }
    };

    public BluetoothManager(Context context) {
        com.bumptech.glide.e_2.r(TAG, "BluetoothManager()");
        this.context = context;
        this.eventReceiver = new PopcornEventReceiver(0, this);
        c_2.p(context, this.eventReceiver, 2);
        BroadcastReceiverUtil.register(context, this.proxyReceiver);
        BluetoothStatics.mode = isBluetoothEnabled() ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF;
        updateReady();
    }

    public final synchronized boolean isReady() {
        return this.ready;
    }

    public final boolean isAvailable() {
        return isReady();
    }

    public final boolean isBluetoothEnabled() {
        return BluetoothUtil.isAdapterOn();
    }

    /**
     * Sends ACTION_READY or ACTION_STOPPED when readiness changes; a repeated state sends nothing.
     */
    private synchronized void updateReady() {
        boolean nowReady = isBluetoothEnabled() && BluetoothHeadsetStatic.getProxy() != null && BluetoothA2dpStatic.getProxy() != null;
        if (nowReady == this.ready) {
            return;
        }
        this.ready = nowReady;
        com.bumptech.glide.e_2.r(TAG, "setReady() : " + nowReady);
        SendBroadcastUtil.sendBroadcastInternal(this.context, nowReady ? ACTION_READY : ACTION_STOPPED);
    }

    public final void onAdapterOn() {
        BluetoothStatics.mode = BluetoothAdapter.STATE_ON;
        updateReady();
    }

    public final void onAdapterOff() {
        BluetoothStatics.mode = BluetoothAdapter.STATE_OFF;
        updateReady();
    }

    /**
     * With the adapter back on, the last used earbuds are connected again.
     */
    public final void connectDevices() {
        if (PopcornUtil.isDeviceConnected() || popcorn.util.PopcornUtil.getLastBtAddress() == null) {
            return;
        }
        Application.coreService.connectToDevice2();
    }

    /**
     * With the adapter going off, the serial link is closed rather than left to fail.
     */
    public final void disconnectDevices() {
        if (Application.coreService.isConnected()) {
            Application.coreService.disconnectSpp2();
        }
    }

    public final BluetoothHeadset getHeadset() {
        return BluetoothHeadsetStatic.getProxy();
    }

    public final int getHeadsetState(BluetoothDevice device) {
        return BluetoothHeadsetStatic.getConnectionState(device);
    }

    public final int getHfpState(BluetoothDevice device) {
        return getHeadsetState(device);
    }

    public final int getA2dpState(BluetoothDevice device) {
        return BluetoothA2dpStatic.getConnectionState(device);
    }

    public final boolean connectA2dp(BluetoothDevice device) {
        return new BluetoothA2dpConnection(BluetoothA2dpStatic.getProxy()).connect(device);
    }

    public final boolean disconnectA2dp(BluetoothDevice device) {
        return new BluetoothA2dpConnection(BluetoothA2dpStatic.getProxy()).disconnect(device);
    }

    public final boolean connectHeadset(BluetoothDevice device) {
        return invokeHeadset("connect", device);
    }

    public final boolean disconnectHeadset(BluetoothDevice device) {
        return invokeHeadset("disconnect", device);
    }

    /**
     * The headset's connect and disconnect are hidden, so they are called by reflection; a
     * failure is logged and reads as false.
     */
    private boolean invokeHeadset(String method, BluetoothDevice device) {
        try {
            return (boolean) BluetoothHeadset.class.getMethod(method, BluetoothDevice.class).invoke(getHeadset(), device);
        } catch (Throwable th) {
            Log.w(TAG, method + "Headset(" + DeviceAddressUtils.getDeviceAddress(device) + ") : " + th);
        }
        return false;
    }

    /**
     * Stops listening for the profile proxies.
     */
    public final void releaseResources() {
        BroadcastReceiverUtil.unregister(this.context, this.proxyReceiver);
    }

    public final synchronized void clearState() {
        this.ready = false;
    }
}
