package profile.util;

/**
 * Argument checks of the GIF frame loader.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T argument) {
        return c7.b_2.b(argument);
    }
}
