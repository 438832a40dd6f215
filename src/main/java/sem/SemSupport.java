package sem;

import android.os.Build;

/**
 * Tells whether the phone runs Samsung's platform, whose extra dialog and device APIs the app uses
 * when present.
 */
public final class SemSupport {
    private SemSupport() {
    }

    public static boolean isSemApiSupported() {
        try {
            return Build.VERSION.class.getField("SEM_PLATFORM_INT") != null;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
