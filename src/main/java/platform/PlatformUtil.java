package platform;

import feature.PopcornUtil;

/**
 * The platform checks under the name the about screens and messages use; PopcornUtil holds them,
 * this class adds the vendor check.
 */
public abstract class PlatformUtil extends PopcornUtil {

    /**
     * True on the phone maker's own devices, where the verification menu hides its storage copy
     * row in release builds.
     */
    public static boolean isVendorDevice() {
        return isSamsungDevice();
    }
}
