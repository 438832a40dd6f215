package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads for background work: kind 3 a pool of workers, kind 4 a single thread that runs tasks
 * in order.
 */
public final class TaskPool {

    public final int kind;
    public final ExecutorService executor;

    public TaskPool(int kind) {
        this.kind = kind;
        this.executor = kind == 4 ? Executors.newSingleThreadExecutor() : Executors.newCachedThreadPool();
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
