/*
 * Returns a display string for a Bluetooth device. Mode 0 tries two alias getters by reflection,
 * one after the other. If both give null, it falls back to a mode-1 instance that reads the plain
 * device name. Each failure is passed to c_2.r and treated as a null result.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class BluetoothDeviceName {
    // Mode 0 prefers the alias and falls back to the name; any other mode reads the name only.
    public final int mode;
    public final BluetoothDevice device;

    public BluetoothDeviceName(final int mode, final BluetoothDevice device) {
        this.mode = mode;
        this.device = device;
    }

    public String getAliasOrName() {
        if (this.mode == 0) {
            String result = null;

            try {
                result = (String) BluetoothDevice.class.getMethod("semGetAlias").invoke(this.device);
            } catch (final Throwable ignored) {
                com.bumptech.glide.c_2.r(ignored);
            }

            if (result == null) {
                try {
                    result = (String) BluetoothDevice.class.getMethod("getAlias").invoke(this.device);
                } catch (final Throwable ignored) {
                    com.bumptech.glide.c_2.r(ignored);
                }
            }

            // Delegating to a new mode-1 instance reuses the name branch, so the result may still
            // be null when getName() returns null or throws.
            return result == null ? new BluetoothDeviceName(1, this.device).getAliasOrName() : result;
        }

        String result = null;

        try {
            result = this.device.getName();
        } catch (final Throwable ignored) {
            com.bumptech.glide.c_2.r(ignored);
        }

        return result;
    }
}
