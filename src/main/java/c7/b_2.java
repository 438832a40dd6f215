/*
 * A null check that hands the argument back, so a call can wrap an expression in place.
 */
package c7;

/**
 * Argument checks.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T> T b(T argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return argument;
    }
}
