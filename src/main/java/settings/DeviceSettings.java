package settings;

/**
 * The address of the earbuds used last, which the app's per-device settings are kept under.
 */
public final class DeviceSettings {

    private DeviceSettings() {
    }

    public static String getLastBtAddress() {
        return popcorn.util.PopcornUtil.getLastBtAddress();
    }
}
