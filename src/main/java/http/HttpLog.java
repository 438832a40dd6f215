package http;

import android.util.Log;

import java.util.Locale;

/**
 * Logging of the HTTP layer; DEBUG turns on the logging of every response.
 */
public final class HttpLog {

    public static boolean DEBUG = Log.isLoggable("Popcorn_Http", Log.VERBOSE);

    public static void trace(String message) {
        Log.v("Popcorn_Http", message);
    }

    public static void debug(String format, Object... args) {
        Log.d("Popcorn_Http", String.format(Locale.US, format, args));
    }
}
