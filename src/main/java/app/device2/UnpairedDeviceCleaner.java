/*
 * Removes saved accessory records whose address no longer appears among the given bonded Bluetooth
 * devices, and logs the set size at the start and whether anything was removed at the end. Only
 * records whose type DeviceTypeUtil accepts are checked. logError writes an error under the same
 * tag and method prefix.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import device.BondedDeviceInfo;
import app.command.FragmentUtils;
import com.samsung.accessory.hearablemgr.Application;
import database.DeviceTypeUtil;
import feature.PopcornUtil;

import java.util.Set;

public final class UnpairedDeviceCleaner {
    public final void logError(String errorMessage) {
        Log.e("Popcorn_UhmDatabase", "cleanUpUnpairedDevices() : " + errorMessage);
    }

    public final void cleanUpUnpairedDevices2(Set<BluetoothDevice> bondedDevices) {
        com.bumptech.glide.e_2.r("Popcorn_UhmDatabase", "cleanUpUnpairedDevices() : bondedDevices.size()=" + bondedDevices.size());
        boolean removeOccurred = false;
        for (BondedDeviceInfo savedDevice : Application.sppManager.getBondedDeviceInfos()) {
            // Unsupported types are skipped, so they are kept even when they are no longer bonded.
            if (DeviceTypeUtil.isSupportedType(savedDevice.deviceType)) {
                boolean found = false;
                for (BluetoothDevice bondedDevice : bondedDevices) {
                    // Addresses are compared ignoring case, so aa:bb matches AA:BB. An empty
                    // bondedDevices set removes every supported record.
                    if (PopcornUtil.equalsIgnoreCaseSafe(bondedDevice.getAddress(), savedDevice.address)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Application.sppManager.removeDevice(savedDevice.address);
                    removeOccurred = true;
                }
            }
        }
        FragmentUtils.logBoolean("cleanUpUnpairedDevices()_end : ", removeOccurred, "Popcorn_UhmDatabase");
    }
}
