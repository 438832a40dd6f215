/*
 * Keeps the newest loaded result in value, hands it to the registered observer holder while the
 * loader is started, and releases results it no longer holds. On the main thread the holder is
 * called directly. From another thread the result is stored in the holder under its lock, and the
 * holder's runnable is posted to a main-thread handler that is created on first use.
 */
package app.popcorn.live;

import android.content.Context;
import android.os.Looper;

import androidx.activity.e_2;
import androidx.lifecycle.z_2;

import executor.AppExecutors;
import executor.MainThreadExecutor;
import loader.BaseLoader;
import loader.LoadCompleteListener;
import loadermanager.ObserverHolder;

public abstract class ContextLiveData extends BaseLoader {
    public Object value;
    public abstract void releaseValue(Object obj);

    public ContextLiveData(Context context) {
        super(context);
    }

    @Override
    public final void deliverResult(Object obj) {
        // After reset a delivered result is never kept: it is released at once, and neither value
        // nor the listener is touched.
        if (this.isReset) {
            if (obj != null) {
                releaseValue(obj);
                return;
            }
            return;
        }
        Object value = this.value;
        this.value = obj;
        if (this.isStarted) {
            LoadCompleteListener listener = this.listener;
            if (listener != null) {
                // The listener must be an ObserverHolder; any other listener type makes this cast
                // throw ClassCastException.
                ObserverHolder holder = (ObserverHolder) listener;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    holder.i(obj);
                } else {
                    // Off the main thread: store the pending value and post the dispatch once
                    boolean postTask;
                    synchronized (holder.a) {
                        postTask = holder.f == z_2.k;
                        holder.f = obj;
                    }
                    // A post happens only when the field held z_2.k before this store; otherwise
                    // the stored object is just replaced.
                    if (postTask) {
                        AppExecutors executors = AppExecutors.getInstance();
                        e_2 dispatchRunnable = holder.j;
                        MainThreadExecutor mainExecutor = executors.delegate;
                        // Double-checked creation under the executor lock, so two threads arriving
                        // together still build only one handler.
                        if (mainExecutor.mainHandler == null) {
                            synchronized (mainExecutor.lock) {
                                if (mainExecutor.mainHandler == null) {
                                    mainExecutor.mainHandler = MainThreadExecutor.createAsyncHandler(Looper.getMainLooper());
                                }
                            }
                        }
                        mainExecutor.mainHandler.post(dispatchRunnable);
                    }
                }
            }
        }

        // The old result is released only after the new one is published, and not when the same
        // object is delivered again, so redelivering the current value keeps it alive.
        if (value != null && value != this.value) {
            releaseValue(value);
        }
    }
}
