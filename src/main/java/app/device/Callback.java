/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package app.device;

public interface Callback {
}
