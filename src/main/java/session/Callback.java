package session;

import callback.ResultCallback;

/**
 * Connection callback of an account session: reports the session's outcome to the result
 * callback it was made for.
 */
public final class Callback {
    public final int kind;
    public final ResultCallback callback;

    public Callback(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public final void onResult(String errorMessage) {
        callback.onError(errorMessage);
    }
}
