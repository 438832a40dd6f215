/*
 * Exposes one shared ParcelUuid constant, parsed once when the class loads.
 */
package app.bluetooth;

import android.os.ParcelUuid;

public abstract class HandsfreeUuids {
    public static final ParcelUuid handsfreeUuid = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB");
}
