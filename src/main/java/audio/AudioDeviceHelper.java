package audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

/**
 * Connection state of the LE audio profile (BluetoothProfile.STATE_*), for earbuds that connect
 * their audio over LE instead of the classic headset or A2DP profiles.
 */
public final class AudioDeviceHelper {
    private static final int LE_AUDIO = 22;

    public static int getState(BluetoothDevice device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || device == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        try {
            return adapter.getProfileConnectionState(LE_AUDIO);
        } catch (SecurityException e) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }
}
