package util;

/**
 * One process-wide AuthState; every caller reads and writes these same mutable fields.
 */
public abstract class SharedHolder {
    // Shared state instance
    public static final AuthState state = new AuthState();
}
