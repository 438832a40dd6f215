package devicename;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

/**
 * Names of Bluetooth devices as the phone shows them.
 */
public final class DeviceNameUtil {

    /**
     * The name the user gave the device in the phone's settings, else its own name, else
     * fallback. Reading the name needs the Bluetooth permission; without it fallback is returned.
     */
    public static String getAliasName(BluetoothDevice device, String fallback) {
        if (device == null) {
            return fallback;
        }
        try {
            String name = Build.VERSION.SDK_INT >= 30 ? device.getAlias() : device.getName();
            return name != null ? name : fallback;
        } catch (SecurityException e) {
            return fallback;
        }
    }
}
