package app.leaudio;

import android.bluetooth.BluetoothLeAudio;
import android.content.Context;

/**
 * Holder of the LE audio profile proxy that ProfileServiceListener fills; readers lock this class.
 */
public final class BluetoothLeAudioStatic {

    public static BluetoothLeAudio leAudio;
    /** Context the ready broadcast is sent with. */
    public static Context appContext;
}
