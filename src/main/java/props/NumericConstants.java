package props;

/**
 * Radix of the numbers read from system properties.
 */
public final class NumericConstants {

    public static final int value = 10;
}
