package manager;

/**
 * Process-wide Bluetooth state that outlives a BluetoothManager: the adapter state
 * (BluetoothAdapter.STATE_ON or STATE_OFF) it last reported.
 */
public final class BluetoothStatics {

    public static int mode;

    private BluetoothStatics() {
    }
}
