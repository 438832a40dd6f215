package compat;

/**
 * Lock shared by the widget settings screens while they resolve colours, so one screen's colour
 * reads and the theme they depend on are not interleaved with another's.
 */
public final class ColorCompat {
    public static final Object lock = new Object();

    private ColorCompat() {
    }
}
