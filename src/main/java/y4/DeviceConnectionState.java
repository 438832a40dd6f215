package y4;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;

/**
 * Connection state of the earbuds over LE audio, as a BluetoothProfile state.
 */
public final class DeviceConnectionState {

    public static int getConnectionState(BluetoothDevice device) {
        return BluetoothLeAudioDevice.getConnectionState(device);
    }
}
