package app.device3;

/**
 * Declares no methods, so any class can implement it without adding code.
 */
public interface Listener {
}
