/*
 * Builds a broadcast filter whose action set is fixed by the constructor argument, so one
 * registered receiver hears either LE audio changes or profile connection-state changes.
 */
package app.bluetooth;

import android.content.IntentFilter;

public final class ConnectionStateFilter extends IntentFilter {
    // Type 1 listens for LE audio events, any other type for classic profile connection changes.
    public ConnectionStateFilter(int i) {
        if (i != 1) {
            addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            // A vendor action is added next to the two platform profile actions, so receivers
            // using this filter also get that app's LE audio connection broadcasts.
            addAction("com.samsung.accessory.popcornmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
        } else {
            addAction("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED");
            addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        }
    }
}
