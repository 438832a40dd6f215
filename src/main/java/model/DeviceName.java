package model;

import android.bluetooth.BluetoothDevice;

/**
 * The name of a pair of earbuds and where it is kept: as an alias on this phone (type 0), nowhere
 * because the device is unknown (type 1), or on the earbuds themselves (type 2), which then limit
 * its length in bytes.
 */
public final class DeviceName {
    public static final int TYPE_LOCAL_ALIAS = 0;
    public static final int TYPE_NONE = 1;
    public static final int TYPE_REMOTE = 2;
    /**
     * Longest name the rename dialog accepts when the earbuds set no limit of their own (a guess:
     * the code names none).
     */
    public static final int DEFAULT_MAX_NAME_LENGTH = 32;

    public final int type;
    /** The BluetoothDevice, or null for type 1. */
    public final Object device;
    /** Bytes the earbuds keep for a remote name; 0 unless type is 2. */
    public final int remoteMaxBytes;

    public DeviceName(int type, Object device, int remoteMaxBytes) {
        this.type = type;
        this.device = device;
        this.remoteMaxBytes = remoteMaxBytes;
    }

    public int getState() {
        return type;
    }

    public boolean isRemoteNameSupported() {
        return type == TYPE_REMOTE;
    }

    /** A name can be changed only for a device this phone knows. */
    public boolean isEditable() {
        return type != TYPE_NONE;
    }

    public int getMaxNameBytes() {
        return type == TYPE_REMOTE ? remoteMaxBytes : DEFAULT_MAX_NAME_LENGTH;
    }

    /**
     * The shown name: the alias (or the device's own name when it has none); "null" when the
     * device is unknown.
     */
    @Override
    public String toString() {
        if (device == null) {
            return "null";
        }
        BluetoothDevice bluetoothDevice = (BluetoothDevice) device;
        String name = null;
        try {
            name = bluetoothDevice.getAlias();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (name == null) {
            try {
                name = bluetoothDevice.getName();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(name);
    }
}
