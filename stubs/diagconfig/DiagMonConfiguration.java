package diagconfig;

import android.content.Context;

import config.ServiceConfig;

/**
 * Stand-in for the diagnostics monitoring SDK's configuration, which is not served: the ids a log
 * report is filed under, and the kind of agreement ("D", diagnostics) the user gave.
 */
public class DiagMonConfiguration extends ServiceConfig {
    public Object context;
    public Object serviceVersion;
    public Object deviceId;
    public Object trackingId;
    public String agreeType = "D";

    public DiagMonConfiguration(Context context, String serviceId, String serviceVersion, String trackingId) {
        this.context = context;
        this.serviceId = serviceId;
        this.serviceVersion = serviceVersion;
        this.trackingId = trackingId;
    }

    public String getServiceAgreeType() {
        return agreeType;
    }
}
