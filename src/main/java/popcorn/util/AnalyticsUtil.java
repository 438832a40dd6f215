package popcorn.util;

/**
 * The event and page logging of PopcornUtil under the name the tips screen uses.
 */
public abstract class AnalyticsUtil extends PopcornUtil {
}
