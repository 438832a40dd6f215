/*
 * Receives Bluetooth profile proxy callbacks and publishes each proxy into a static holder. The
 * holder depends on the type given at construction: A2DP goes into CommonUtils, headset into
 * ViewDragCallback, and LE audio into BluetoothLeAudioStatic. Each write happens while holding the
 * holder's class lock. A ready broadcast is sent only when the stored proxy goes from null to
 * non-null. A disconnect clears the matching holder under the same lock, which lets the next
 * connection announce readiness again.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.broadcast.BroadcastUtil;
import app.leaudio.BluetoothLeAudioStatic;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    // 0: A2DP, 1: headset, anything else: LE audio
    public final int profileType;

    public ProfileServiceListener(final int type) {
        this.profileType = type;
    }

    @Override
    public void onServiceConnected(final int profile, final BluetoothProfile proxy) {
        // The switch keys on the configured type, not on the profile argument. The profile is then
        // checked, so a callback for a different profile is only logged.
        switch (this.profileType) {
            case 0:
                Log.i("Popcorn_BluetoothHeadsetStatic",
                        "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
                if (profile == BluetoothProfile.A2DP) {
                    final BluetoothA2dp a2dp = (BluetoothA2dp) proxy;
                    // The old proxy is read and the new one written inside one block, so two
                    // overlapping connects cannot both find null and both broadcast.
                    synchronized (CommonUtils.class) {
                        final BluetoothA2dp previous = CommonUtils.bluetoothA2dp;
                        CommonUtils.bluetoothA2dp = a2dp;
                        // Example: the first connect finds previous null and broadcasts READY. A
                        // second connect before any disconnect finds previous non-null and sends
                        // nothing.
                        if (previous == null && a2dp != null) {
                            BroadcastUtil.sendBroadcast(CommonUtils.appContext,
                                    new Intent("com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_A2DP_STATIC_READY"));
                        }
                    }
                }
                break;
            case 1:
                Log.i("Popcorn_BluetoothHeadsetStatic",
                        "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
                if (profile == BluetoothProfile.HEADSET) {
                    final BluetoothHeadset headset = (BluetoothHeadset) proxy;
                    synchronized (ViewDragCallback.class) {
                        final BluetoothHeadset previous = ViewDragCallback.headset;
                        ViewDragCallback.headset = headset;
                        if (previous == null && headset != null) {
                            BroadcastUtil.sendBroadcast(ViewDragCallback.appContext,
                                    new Intent("com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_HEADSET_STATIC_READY"));
                        }
                    }
                }
                break;
            default:
                Log.i("Popcorn_BluetoothLeAudioStatic",
                        "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
                // LE audio is cast and stored only on API 33 or later. On older releases the
                // callback is logged and dropped.
                if (profile == BluetoothProfile.LE_AUDIO && Build.VERSION.SDK_INT >= 33) {
                    final BluetoothLeAudio leAudio = (BluetoothLeAudio) proxy;
                    synchronized (BluetoothLeAudioStatic.class) {
                        final BluetoothLeAudio previous = BluetoothLeAudioStatic.leAudio;
                        BluetoothLeAudioStatic.leAudio = leAudio;
                        if (previous == null && leAudio != null) {
                            BroadcastUtil.sendBroadcast(BluetoothLeAudioStatic.appContext,
                                    new Intent("com.samsung.accessory.popcornmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY"));
                        }
                    }
                }
        }
    }

    @Override
    public void onServiceDisconnected(final int profile) {
        // Disconnect sends no broadcast. It only nulls the holder, so the next connect of the same
        // profile finds null and broadcasts again.
        switch (this.profileType) {
            case 0:
                Log.i("Popcorn_BluetoothHeadsetStatic", "onServiceDisconnected() : profile=" + profile);
                if (profile == BluetoothProfile.A2DP) {
                    synchronized (CommonUtils.class) {
                        CommonUtils.bluetoothA2dp = null;
                    }
                }
                break;
            case 1:
                Log.i("Popcorn_BluetoothHeadsetStatic", "onServiceDisconnected() : profile=" + profile);
                if (profile == BluetoothProfile.HEADSET) {
                    synchronized (ViewDragCallback.class) {
                        ViewDragCallback.headset = null;
                    }
                }
                break;
            default:
                Log.i("Popcorn_BluetoothLeAudioStatic", "onServiceDisconnected() : profile=" + profile);
                if (profile == BluetoothProfile.LE_AUDIO) {
                    synchronized (BluetoothLeAudioStatic.class) {
                        BluetoothLeAudioStatic.leAudio = null;
                    }
                }
        }
    }
}
