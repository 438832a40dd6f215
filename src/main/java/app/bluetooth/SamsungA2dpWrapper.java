/*
 * Wraps an A2DP proxy and calls two vendor methods on it by reflection, looking each one up on
 * every call. A missing method or a thrown error goes to c_2.r, and the caller gets null or false.
 */
package app.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;

public final class SamsungA2dpWrapper {
    public final BluetoothA2dp a2dp;

    public SamsungA2dpWrapper(final BluetoothA2dp a2dp) {
        this.a2dp = a2dp;
    }

    public BluetoothDevice getActiveStreamDevice() {
        BluetoothDevice result = null;

        try {
            result = (BluetoothDevice) BluetoothA2dp.class.getMethod("semGetActiveStreamDevice").invoke(this.a2dp);
        } catch (final Throwable ignored) {
            com.bumptech.glide.c_2.r(ignored);
        }

        return result;
    }

    public boolean isDualPlayMode() {
        boolean result = false;

        try {
            // A null return fails the unboxing cast inside the try, so it also yields false.
            result = (boolean) BluetoothA2dp.class.getMethod("semIsDualPlayMode").invoke(this.a2dp);
        } catch (final Throwable ignored) {
            com.bumptech.glide.c_2.r(ignored);
        }

        return result;
    }
}
