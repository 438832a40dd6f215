/*
 * Wraps one immutable boolean that is fixed when either constructor runs.
 */
package app.device;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public FlagHolder(boolean enabled, int i) {
        this.enabled = enabled;
    }
}
