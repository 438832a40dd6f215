package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.accessory.hearablemgr.Application;

import feature.PopcornUtil;

/**
 * Facts about the phone: its form, installed packages and data connection.
 */
public final class DeviceUtil {

    /**
     * The ConnectivityManager type of the connected network (0 mobile, 1 Wi-Fi), or -1 when
     * there is none.
     */
    public static int getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) Application.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    public static boolean isTablet() {
        return PopcornUtil.isTablet();
    }

    public static boolean isTablet2() {
        return PopcornUtil.isTablet();
    }

    public static boolean isPackageInstalled(String packageName) {
        return PopcornUtil.isPackageInstalled(packageName);
    }

    /** Background auto update comes with the newer platform versions. */
    public static boolean isAutoUpdateAllowed() {
        return PopcornUtil.isOneUiSupported();
    }
}
