package names;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import model.DeviceName;

/**
 * Looks up the name record of the earbuds at an address.
 */
public class DeviceNames {

    public static DeviceName of(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return new DeviceName(DeviceName.TYPE_NONE, null, 0);
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Earbuds that keep their own name report how many bytes they keep for it.
        int remoteMaxBytes = com.bumptech.glide.e_2.a0(device);
        if (remoteMaxBytes > 0) {
            return new DeviceName(DeviceName.TYPE_REMOTE, device, remoteMaxBytes);
        }
        return new DeviceName(DeviceName.TYPE_LOCAL_ALIAS, device, 0);
    }
}
