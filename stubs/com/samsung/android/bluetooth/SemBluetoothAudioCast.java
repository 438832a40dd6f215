package com.samsung.android.bluetooth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone maker's audio-sharing (music share) profile, which is not served. Phones
 * without it report no support, so no proxy is ever handed out.
 */
public class SemBluetoothAudioCast {

    /** Told when the profile's proxy connects or disconnects. */
    public interface ServiceListener {
        void onServiceConnected(SemBluetoothAudioCast proxy);

        void onServiceDisconnected();
    }

    public static boolean isAudioSharingSupported() {
        return false;
    }

    /** False: without the profile there is no proxy to hand to the listener. */
    public static boolean getProxy(Context context, ServiceListener listener) {
        return false;
    }

    public boolean isAudioSharingEnabled() {
        return false;
    }

    public List<SemBluetoothCastDevice> getConnectedDevices() {
        return new ArrayList<>();
    }

    public void closeProxy() {
    }
}
