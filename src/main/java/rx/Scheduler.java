package rx;

/**
 * Where a stage of a single runs: a background thread or the main thread.
 */
public interface Scheduler {
    void execute(Runnable task);
}
