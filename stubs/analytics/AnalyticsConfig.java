package analytics;

/**
 * Stand-in for the analytics SDK's configuration, which is not served: the ids and versions the
 * app reports under, and whether the user agreed to sending data.
 */
public class AnalyticsConfig {

    /** The user's agreement to sending data. */
    public interface Agreement {
        boolean isAgreed();
    }

    public String appId;
    public String appVersion;
    public boolean enabled;
    public String trackingId = "";
    public String userVersion = "";
    /** Agreed while the diagnostic-information setting of the app is on. */
    public Agreement agreement = () -> com.bumptech.glide.e_2.getBooleanForLastDevice("preference_setup_wizard.report_diagnostic_info", false);
}
