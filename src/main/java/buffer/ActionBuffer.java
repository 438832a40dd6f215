package buffer;

/**
 * An action run at most once per burst of requests; lastRunTime is when it last ran.
 */
public final class ActionBuffer {
    public final Runnable action;
    public long lastRunTime;

    public ActionBuffer(Runnable action) {
        this.action = action;
    }
}
