package app.bluetooth;

/**
 * Lock object of the operation mode cache; kind tells which cache it guards.
 */
public final class ModeCacheCallback {

    public final int kind;

    public ModeCacheCallback(int kind) {
        this.kind = kind;
    }
}
