package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStatic;

/**
 * The LE audio profile proxy for the device lookups of util.CommonUtil, taken from the app's
 * BluetoothLeAudioStatic.
 */
public final class LeAudioProfile {

    private static final String TAG = "Popcorn_BluetoothLeAudioStatic";

    public static BluetoothLeAudio proxy;

    /** Takes the current proxy; throws while the profile is not connected yet. */
    public static void ensureProxy() {
        proxy = BluetoothLeAudioStatic.getProxy();
        if (proxy == null) {
            throw new IllegalStateException("proxy == null");
        }
    }

    public static int getGroupId(BluetoothDevice device) {
        return BluetoothLeAudioStatic.getGroupId(device);
    }

    public static void logError(String method, Throwable throwable) {
        Log.e(TAG, method + "() : Exception : " + throwable);
    }
}
