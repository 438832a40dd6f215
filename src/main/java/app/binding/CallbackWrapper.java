package app.binding;

import app.bluetooth.ViewDragCallback;

/**
 * Wraps a ViewDragCallback; kind 0 is the normal wrapper, kind 1 the alternate one.
 */
public final class CallbackWrapper {
    public final ViewDragCallback callback;
    public final int kind;

    public CallbackWrapper(ViewDragCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }
}
