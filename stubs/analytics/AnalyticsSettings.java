package analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's running settings, which are not served.
 */
public class AnalyticsSettings {

    public Context context;
    public AnalyticsConfig config;
    /** The SDK's log client; none exists without the SDK. */
    public Object client;
}
