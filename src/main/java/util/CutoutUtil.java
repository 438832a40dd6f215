/*
 * Reports whether Bluetooth is on, answering false when the device has no Bluetooth adapter.
 */
package util;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth state checks.
 */
public final class CutoutUtil {

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
