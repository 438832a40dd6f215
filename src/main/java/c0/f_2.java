package c0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The core library's watch over an activity being recreated below API 28, under its shrunk name.
 * When the old instance is paused after being destroyed without having started again, its stop
 * is queued at the front of the main queue, so the framework does not skip it; a is the token of
 * the instance being recreated.
 */
public final class f_2 implements Application.ActivityLifecycleCallbacks {
    public Object a;
    private Activity activity;
    private final int hash;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public f_2(Activity activity) {
        this.activity = activity;
        this.hash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started && queueStop(activity)) {
            stopQueued = true;
            a = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    private boolean queueStop(Activity activity) {
        try {
            Object token = g_2.c.get(activity);
            if (token != a || activity.hashCode() != hash) {
                return false;
            }
            g_2.g.postAtFrontOfQueue(new androidx.appcompat.widget.k_2(g_2.b.get(activity), token, 4));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
