package mainthread;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;

/**
 * Delivers results on the main thread, where the views they update live.
 */
public final class MainThreadSchedulers {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Scheduler mainThread = handler::post;

    private MainThreadSchedulers() {
    }
}
