package compat;

import android.os.Build;

/**
 * Checks for the phone maker's platform extensions, which only its own phones have; their
 * version numbers are read from Build.VERSION fields that other phones lack.
 */
public class DeviceVersionUtil {

    /** Version of the extended platform API, or -1 on a phone without it. */
    public static int getSemInt() {
        return readVersionField("SEM_INT");
    }

    /** Version of the maker's platform release, such as 110100, or -1 on a phone without it. */
    public static int getSemPlatformInt() {
        return readVersionField("SEM_PLATFORM_INT");
    }

    public static boolean isSemSupported() {
        return getSemInt() > 0;
    }

    private static int readVersionField(String name) {
        try {
            return Build.VERSION.class.getField(name).getInt(null);
        } catch (Throwable e) {
            return -1;
        }
    }
}
