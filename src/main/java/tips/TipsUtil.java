package tips;

import feature.PopcornUtil;

/**
 * Which tips pages apply to this phone.
 */
public final class TipsUtil {
    private TipsUtil() {
    }

    /** The "charging with your phone" tip needs a phone that can share its battery wirelessly. */
    public static boolean isChargingTipSupported() {
        return PopcornUtil.isPowerSharingSupported();
    }
}
