package relay;

/**
 * Carries the account relay activity to the handlers of its server requests, so they can store
 * the answer and finish it.
 */
public final class Callback {
    public final int kind;
    public final Object activity;

    public Callback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
