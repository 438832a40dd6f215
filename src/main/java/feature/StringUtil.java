package feature;

/**
 * The null-safe string helpers of PopcornUtil under the name the service tasks use.
 */
public abstract class StringUtil extends PopcornUtil {
}
