package game;

import android.content.pm.PackageManager;

import com.samsung.accessory.hearablemgr.Application;

/**
 * The phone's game optimizing service, whose pause broadcasts suggest the gaming routine.
 */
public final class GameUtil {
    public static final String GOS_PACKAGE = "com.samsung.android.game.gos";

    /**
     * Returns the service's version code, or -1 when it is not installed.
     */
    public static long getGosVersionCode() {
        try {
            return Application.instance.getPackageManager().getPackageInfo(GOS_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }
}
