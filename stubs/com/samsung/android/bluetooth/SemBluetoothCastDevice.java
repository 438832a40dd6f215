package com.samsung.android.bluetooth;

/**
 * Stand-in for a device of the phone maker's audio-sharing profile, which is not served.
 */
public class SemBluetoothCastDevice {

    private final int role;

    public SemBluetoothCastDevice(int role) {
        this.role = role;
    }

    /** 1 when the device receives shared music from this phone. */
    public int getRemoteDeviceRole() {
        return role;
    }
}
