package popcorn.util;

/**
 * The app-wide helpers of PopcornUtil under the name the home screen's callers use.
 */
public abstract class AppUtil extends PopcornUtil {
}
