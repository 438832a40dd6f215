package analytics;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the analytics SDK's manager, which is not served. With no analytics server, events
 * and registered settings are only written to the log.
 */
public class AnalyticsManager {

    private static final String TAG = "Popcorn_AnalyticsStandIn";

    public static AnalyticsManager instance;

    public sdkconfig.AnalyticsSettings settings = new sdkconfig.AnalyticsSettings();
    public final HashMap<String, Set<String>> registeredSettings = new HashMap<>();

    public AnalyticsManager(Application application, AnalyticsConfig config) {
        settings.context = application.getApplicationContext();
        settings.config = config;
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void sendEvent(Map<String, String> event) {
        Log.d(TAG, "sendEvent() : " + event);
    }

    public void registerSettings(Map<String, Set<String>> settingKeys) {
        registeredSettings.clear();
        registeredSettings.putAll(settingKeys);
        Log.d(TAG, "registerSettings() : " + settingKeys);
    }
}
