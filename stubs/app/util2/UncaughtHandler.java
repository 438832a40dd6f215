package app.util2;

import android.content.Context;
import android.util.Log;

import support.DiagConfig;

/**
 * Stand-in for the phone diagnostics SDK's crash reporter, which is not served: it logs the crash
 * and hands it on to the handler that was installed before.
 */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;
    private final DiagConfig config;

    public UncaughtHandler(Context context, Thread.UncaughtExceptionHandler previous, DiagConfig config) {
        this.context = context;
        this.previous = previous;
        this.config = config;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(dma.DmaUtils.TAG, "uncaught exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
