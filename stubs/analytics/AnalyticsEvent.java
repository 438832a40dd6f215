package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's log builder, which is not served: collects the fields of an
 * event (type 0) or a screen view (type 1).
 */
public class AnalyticsEvent {

    private final HashMap<String, String> fields = new HashMap<>();

    public AnalyticsEvent(int type) {
        fields.put("t", type == 0 ? "ev" : "pv");
    }

    public AnalyticsEvent put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
