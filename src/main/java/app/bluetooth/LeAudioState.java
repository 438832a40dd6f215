package app.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;

/**
 * The LE audio connection state of a pair of earbuds, both buds merged into one.
 */
public final class LeAudioState {

    private LeAudioState() {
    }

    public static int getLeAudioState(BluetoothDevice device) {
        return BluetoothLeAudioDevice.getConnectionState(device);
    }
}
