package app.gos;

/**
 * Stand-in for the constants of the phone maker's game optimizing service, which is not served.
 */
public final class GosServiceConstants {

    /** Flags of a plain two-way binder call. */
    public static final int FLAGS = 0;
}
