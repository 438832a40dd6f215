package provider;

import android.net.Uri;

/**
 * The wearable manager app's registry of the devices it knows, one row per device with the
 * columns bt_id, device_name and last_launch. This app keeps the registry's names and last-used
 * flag in step with its own.
 */
public final class DeviceRegistry {
    public static final String AUTHORITY = "com.samsung.android.app.watchmanager.deviceregistry";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/device_registry");

    private DeviceRegistry() {
    }
}
