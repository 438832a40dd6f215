package analytics;

import android.content.Context;

import tracker.AnalyticsService;

/**
 * Stand-in for the analytics SDK's sender that hands logs to the phone's log service, which is
 * not served; it keeps what a sender needs and sends nothing.
 */
public class ListenerHost implements AnalyticsService {

    public final Context context;
    public final AnalyticsConfig config;

    public ListenerHost(Context context, AnalyticsConfig config) {
        this.context = context;
        this.config = config;
    }
}
