package util;

/**
 * Position of a state kept as a plain int in place of an enum constant: the int is the position.
 */
public final class EnumUnboxing {
    public static int ordinal(int state) {
        return state;
    }
}
