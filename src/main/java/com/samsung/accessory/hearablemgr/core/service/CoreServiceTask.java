/*
 * Runs one CoreService job chosen by taskId. Id 0 connects the last saved Bluetooth address, 1
 * calls onBluetoothManagerReady2, 2 disconnects the connected device, and any other id broadcasts
 * extended-status readiness once. Ids 0 and 2 hold the Application.bluetoothManager monitor and
 * act only when it reports ready.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import profile.ProfileStateUtil;
import settings.DeviceSettings;
import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;
import app.util.DeviceAddressUtils;

public final class CoreServiceTask
        implements Runnable {
    public final int taskId;
    public final CoreService coreService;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                CoreService service = this.coreService;
                BluetoothDevice bluetoothDevice = DeviceAddressUtils.getBluetoothDevice(DeviceSettings.getLastBtAddress());
                if (bluetoothDevice == null) {
                    Log.e("Popcorn_CoreService", "TaskConnectToDevice() : device == null !!!");
                    return;
                }
                synchronized (Application.bluetoothManager) {
                    if (!Application.bluetoothManager.isReady()) {
                        Log.e("Popcorn_CoreService", "TaskConnectToDevice() : BluetoothManager.isReady() == false !!!");
                    } else {
                        // A2DP and headset connects are requested first. SPP follows only when
                        // setup is done and at least one of the A2DP, headset or ProfileStateUtil
                        // states reads 2 at that moment.
                        Application.bluetoothManager.connectA2dp(bluetoothDevice);
                        Application.bluetoothManager.connectHeadset(bluetoothDevice);
                        if (SetupWizardUtil.isDone()) {
                            if (Application.bluetoothManager.getA2dpState(bluetoothDevice) == 2
                                    || Application.bluetoothManager.getHeadsetState(bluetoothDevice) == 2
                                    || ProfileStateUtil.getConnectionState(bluetoothDevice) == 2) {
                                // connect is requested only when the SPP state is neither 1 nor 2,
                                // so this task does not open a second SPP connection.
                                int state = service.sppConnectionManager.getConnectionState();
                                boolean connecting = state == 1 || state == 2;
                                if (!connecting) {
                                    service.sppConnectionManager.connect(bluetoothDevice);
                                }
                            }
                        } else {
                            Log.e("Popcorn_CoreService", "TaskConnectToDevice() : SetupWizardUtil.isDone() == false !!!");
                        }
                    }
                }
                return;
            }
            case 1: {
                this.coreService.onBluetoothManagerReady2();
                return;
            }
            case 2: {
                CoreService service = this.coreService;
                synchronized (Application.bluetoothManager) {
                    if (!Application.bluetoothManager.isReady()) {
                        Log.e("Popcorn_CoreService", "TaskDisconnectToDevice() : BluetoothManager.isReady() == false !!!");
                    } else {
                        Application.bluetoothManager.disconnectA2dp(service.connectedDevice);
                        Application.bluetoothManager.disconnectHeadset(service.connectedDevice);
                        // SPP is torn down inside the same locked section, after both audio
                        // profiles.
                        service.disconnectSpp2();
                    }
                }
                return;
            }
            default: {
                CoreService service = this.coreService;
                // fotaWaiting lets only the first run of this branch send the broadcast; later
                // runs return until other code clears the flag.
                if (service.fotaWaiting) {
                    return;
                }
                service.fotaWaiting = true;
                e_2.r("Popcorn_CoreService", "onExtendedStatusReady()");
                service.sendBroadcast(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY"));
            }
        }
    }

    public CoreServiceTask(CoreService coreService, int taskId) {
        this.taskId = taskId;
        this.coreService = coreService;
    }
}
