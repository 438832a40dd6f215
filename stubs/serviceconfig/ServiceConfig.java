package serviceconfig;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's service registration settings, which are not served: the ids
 * the app registers with the phone's diagnostics service, held as given.
 */
public class ServiceConfig {

    public Object serviceId;
    public Object context;
    public Object deviceId;
    public Object trackingId;
    public boolean wifiOnly;
    public String agreeType = "D";

    public ServiceConfig(Context context, String serviceId, String trackingId) {
        this.context = context;
        this.serviceId = serviceId;
        this.trackingId = trackingId;
    }

    /** How the user agreed to sending data; "D" is the diagnostics agreement. */
    public String serviceAgreeType() {
        return agreeType;
    }
}
