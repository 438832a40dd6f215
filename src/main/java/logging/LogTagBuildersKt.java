package logging;

import android.util.Log;

/**
 * Logs a label followed by a value under the given tag.
 */
public final class LogTagBuildersKt {
    private LogTagBuildersKt() {
    }

    public static void logStringPair(String label, String value, String tag) {
        Log.i(tag, label + value);
    }
}
