package session;

import android.content.Context;

import analytics.AnalyticsConfig;
import tracker.AnalyticsService;

/**
 * Stand-in for the analytics SDK's sender that batches logs in a session, which is not served;
 * its queue is kept in memory and never sent.
 */
public class SessionTask implements AnalyticsService {

    public final Context context;
    public final AnalyticsConfig config;
    private final java.util.ArrayList<Object> queued = new java.util.ArrayList<>();

    public SessionTask(Context context, AnalyticsConfig config) {
        this.context = context;
        this.config = config;
    }

    public void clear() {
        queued.clear();
    }

    /** Starts a new session; with nothing to send it starts empty. */
    public void reload() {
        queued.clear();
    }
}
