/*
 * Keeps a set of upper-cased Bluetooth addresses that can be added, removed and looked up, with
 * every access synchronized on the instance. The constructor creates a PopcornEventReceiver bound
 * to this object and passes it with the context to c_2.p; destroy passes the same receiver to
 * c_2.q. The type chosen at construction decides the receiver's first argument and whether destroy
 * clears the set.
 */
package app.device3;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import app.util.DeviceAddressUtils;
import app.device2.PopcornEventReceiver;

import java.util.HashSet;

public final class IgnoreDeleteDeviceFilter {

    public final int type;
    public final HashSet targetAddresses;
    public final PopcornEventReceiver receiver;
    public final Context context;

    /**
     * The two branches differ only in the receiver's first argument: 3 when type is 1, 1 for any
     * other type.
     */
    public IgnoreDeleteDeviceFilter(Context context, int f) {
        this.type = f;
        if (f != 1) {
            this.targetAddresses = new HashSet();
            PopcornEventReceiver eventReceiver = this.receiver = new PopcornEventReceiver(1, this);
            this.context = context;
            c_2.p(context, eventReceiver, 2);
        } else {
            this.targetAddresses = new HashSet();
            PopcornEventReceiver eventReceiver = this.receiver = new PopcornEventReceiver(3, this);
            this.context = context;
            c_2.p(context, eventReceiver, 2);
        }
    }

    public static void addTarget2(IgnoreDeleteDeviceFilter ignoreDeleteDeviceFilter, BluetoothDevice bluetoothDevice) {
        synchronized (ignoreDeleteDeviceFilter) {
            try {
                e_2.r("Popcorn_ExceptionToIgnoreDeleteDevice", "addTarget() : " + DeviceAddressUtils.deviceForLog(bluetoothDevice));
                // Upper-casing makes later lookups case-insensitive; any Throwable here is logged
                // and swallowed, so callers never see a failure.
                ignoreDeleteDeviceFilter.targetAddresses.add(bluetoothDevice.getAddress().toUpperCase());
            } catch (Throwable th) {
                Log.e("Popcorn_ExceptionToIgnoreDeleteDevice", "addTarget() : Exception : " + th.getMessage());
            }
        }
    }

    public static void removeTarget2(IgnoreDeleteDeviceFilter ignoreDeleteDeviceFilter, BluetoothDevice bluetoothDevice) {
        synchronized (ignoreDeleteDeviceFilter) {
            try {
                e_2.r("Popcorn_ExceptionToIgnoreDeleteDevice", "removeTarget() : " + DeviceAddressUtils.deviceForLog(bluetoothDevice));
                // Removal upper-cases the same way, so a lower-case address removes an entry added
                // in upper case.
                ignoreDeleteDeviceFilter.targetAddresses.remove(bluetoothDevice.getAddress().toUpperCase());
            } catch (Throwable th) {
                Log.e("Popcorn_ExceptionToIgnoreDeleteDevice", "removeTarget() : Exception : " + th.getMessage());
            }
        }
    }

    public final void destroy() {
        switch (this.type) {
            // Only type 0 clears the set before releasing the receiver; every other type releases
            // the receiver and keeps the addresses.
            case 0:
                e_2.r("Popcorn_MaxBufferReceiver", "destroy()");
                this.targetAddresses.clear();
                c_2.q(this.context, this.receiver);
                break;
            default:
                c_2.q(this.context, this.receiver);
                break;
        }
    }

    public final synchronized boolean isTargetDevice(String str) {
        try {
            // A lookup for "aa:bb" matches a stored "AA:BB"; a null argument throws inside the try
            // and yields false.
            return this.targetAddresses.contains(str.toUpperCase());
        } catch (Throwable th) {
            Log.e("Popcorn_ExceptionToIgnoreDeleteDevice", "isTargetDevice() : Exception : " + th.getMessage());
            return false;
        }
    }
}
