package powershare;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Whether the phone can charge other devices wirelessly from its back, which the tips mention.
 */
public final class PowerSharingChecker {

    public static PowerSharingChecker instance;

    private Boolean result;

    public boolean check() {
        if (result == null) {
            result = Application.instance.getPackageManager().hasSystemFeature("com.samsung.feature.wireless_powershare");
        }
        return result;
    }
}
