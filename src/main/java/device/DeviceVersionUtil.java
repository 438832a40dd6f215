package device;

import android.content.Context;

/**
 * Platform release checks of the widget and sign-in screens.
 */
public class DeviceVersionUtil extends compat.DeviceVersionUtil {

    /** True on the maker's platform release version or later. */
    public static boolean isSupported(Context context, int version) {
        return getSemPlatformInt() >= version;
    }

    public static boolean hasMinVersion(Context context, int version) {
        return isSupported(context, version);
    }

    public static boolean isSemApiAvailable() {
        return isSemSupported();
    }
}
