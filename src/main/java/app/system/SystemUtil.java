package app.system;

import feature.FeatureUtil;
import feature.PopcornUtil;

/**
 * Leaving the app for the manager app after the last earbuds were reset.
 */
public final class SystemUtil {
    private SystemUtil() {
    }

    /**
     * An emulator has no manager app to open, so the launch is skipped there and the app only
     * finishes.
     */
    public static boolean shouldSkipLaunch() {
        return PopcornUtil.isEmulator2();
    }

    /** Removes the package's task from the recent tasks once its activities are finished. */
    public static void finishPackage(String packageName) {
        FeatureUtil.removeTaskHistory2(packageName);
    }
}
