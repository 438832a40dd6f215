package profile;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;

/**
 * The earbuds' LE audio profile state, both buds merged into one, for the checks that look at
 * headset and A2DP alike.
 */
public final class ProfileStateUtil {

    private ProfileStateUtil() {
    }

    public static int getConnectionState(BluetoothDevice device) {
        return BluetoothLeAudioDevice.getConnectionState(device);
    }
}
