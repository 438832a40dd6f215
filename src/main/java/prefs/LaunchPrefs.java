package prefs;

/**
 * The address of the earbuds launched last, stored when the app switches to a device.
 */
public final class LaunchPrefs {

    private LaunchPrefs() {
    }

    public static String getLastBtAddress() {
        return popcorn.util.PopcornUtil.getLastBtAddress();
    }
}
