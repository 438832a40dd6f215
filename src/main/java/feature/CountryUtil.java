package feature;

/**
 * The consent dialog's name for the country checks of feature.PopcornUtil, which it inherits.
 */
public abstract class CountryUtil extends PopcornUtil {
}
