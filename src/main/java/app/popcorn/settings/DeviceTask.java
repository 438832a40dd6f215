/*
 * Runnable with two jobs, picked by which constructor built it. Mode 0 rebuilds the views of one
 * widget for a provider. Mode 1 reacts to a device connection state change. On state 0 it may
 * schedule an auto-reconnect. On state 2 it forces the audio profiles to connect when neither A2DP
 * nor headset is in state 1 or 2. Every state is then passed on to the service.
 */
package app.popcorn.settings;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.k_2;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.core.service.CoreServiceMessageHandler;

import manager.BluetoothManager;

import app.util.DeviceAddressUtils;

public final class DeviceTask implements Runnable {
    public final int mode;
    /**
     * Either the widget provider or the core service message handler, matching mode; extra is the
     * Context or the BluetoothDevice.
     */
    public final Object target;
    /**
     * Widget id in mode 0, connection state in mode 1.
     */
    public final int id;
    public final Object extra;

    public DeviceTask(CoreServiceMessageHandler coreServiceMessageHandler, int connectionState, BluetoothDevice bluetoothDevice) {
        this.mode = 1;
        this.target = coreServiceMessageHandler;
        this.id = connectionState;
        this.extra = bluetoothDevice;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode == 0) {
            BaseWidgetProvider baseWidgetProvider = (BaseWidgetProvider) this.target;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance((Context) this.extra);
            int i = this.id;
            appWidgetManager.updateAppWidget(i, baseWidgetProvider.createRemoteViews(i, (Context) this.extra));
            return;
        }
        CoreServiceMessageHandler coreServiceMessageHandler = (CoreServiceMessageHandler) this.target;
        int i2 = this.id;
        BluetoothDevice bluetoothDevice = (BluetoothDevice) this.extra;
        com.bumptech.glide.e_2.r("Popcorn_CoreService", "onConnectionStateChanged() : " + DeviceAddressUtils.getConnectionStateName(i2));
        if (i2 != 0) {
            if (i2 == 2) {
                BluetoothManager deviceProfileManager = Application.bluetoothManager;
                // Locking the manager keeps the availability check, the profile queries and both
                // connects together.
                synchronized (deviceProfileManager) {
                    if (deviceProfileManager.isAvailable()) {
                        int a2dpState = deviceProfileManager.getA2dpState(bluetoothDevice);
                        // A2DP in state 1 or 2 is enough; the headset profile is checked only when
                        // A2DP is not.
                        boolean z = a2dpState == 1 || a2dpState == 2;
                        if (!z) {
                            int headsetState = deviceProfileManager.getHeadsetState(bluetoothDevice);
                            z = headsetState == 1 || headsetState == 2;
                            if (!z) {
                                Log.w("Popcorn_CoreService", "onConnected() : force profile connect");
                                // The headset profile is requested first, then A2DP.
                                deviceProfileManager.connectHeadset(bluetoothDevice);
                                deviceProfileManager.connectA2dp(bluetoothDevice);
                            }
                        }
                    }
                }
            }
        } else if (CoreService.isAutoReconnectSppCondition(coreServiceMessageHandler.service, bluetoothDevice)) {
            CoreService coreService2 = coreServiceMessageHandler.service;
            com.bumptech.glide.e_2.r("Popcorn_CoreService", "reserveAutoReConnectSpp() : " + DeviceAddressUtils.getDeviceAddress(bluetoothDevice));
            k_2 autoReconnectTask = coreService2.autoReconnectTask;
            // The service's single reconnect task is reused: the device is stored on it, and it
            // runs on the worker handler after 5 seconds.
            autoReconnectTask.payload = bluetoothDevice;
            coreService2.workerHandler.postDelayed(autoReconnectTask, 5000L);
        }
        // Reached for every state, including those with no special handling above.
        coreServiceMessageHandler.service.updateConnectionState2(i2, bluetoothDevice);
    }

    public DeviceTask(BaseWidgetProvider baseWidgetProvider, Context context, int i) {
        // Mode 0: refresh one widget.
        this.mode = 0;
        this.target = baseWidgetProvider;
        this.extra = context;
        this.id = i;
    }
}
