package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;

/**
 * Runs work off the main thread, one task after another, so a profile request never blocks the
 * screen.
 */
public final class BackgroundSchedulers {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static final Scheduler defaultScheduler = executor::execute;

    private BackgroundSchedulers() {
    }
}
