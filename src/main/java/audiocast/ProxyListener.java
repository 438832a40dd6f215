package audiocast;

import com.samsung.android.bluetooth.SemBluetoothAudioCast;

import feature.PopcornUtil;

/**
 * Keeps the audio-sharing proxy in PopcornUtil while it is connected.
 */
public final class ProxyListener implements SemBluetoothAudioCast.ServiceListener {

    @Override
    public void onServiceConnected(SemBluetoothAudioCast proxy) {
        PopcornUtil.setAudioCastProxy(proxy);
    }

    @Override
    public void onServiceDisconnected() {
        PopcornUtil.setAudioCastProxy(null);
    }
}
