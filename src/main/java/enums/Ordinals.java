package enums;

/**
 * Turns a one-based kind into the zero-based case the screens switch on.
 */
public final class Ordinals {
    private Ordinals() {
    }

    public static int ordinal(int kind) {
        return kind - 1;
    }
}
