package platform;

import android.os.Build;

/**
 * API level of the platform the app runs on.
 */
public final class PlatformVersion {

    public static final Integer apiVersion = Build.VERSION.SDK_INT;
}
