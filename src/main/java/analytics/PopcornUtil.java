package analytics;

/**
 * The settings screens' name for the analytics helpers of popcorn.util.PopcornUtil, which it
 * inherits.
 */
public abstract class PopcornUtil extends popcorn.util.PopcornUtil {
}
