package policy;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

import analytics.AnalyticsManager;
import app.task.Task;

/**
 * Stand-in for the analytics SDK's policy request, which is not served. There is no analytics
 * server to ask, so running it stores that the default policy was received now.
 */
public class FotaDialogManager implements Task {

    public final Map<String, String> params;
    public final SharedPreferences prefs;
    public final AnalyticsManager manager;

    public FotaDialogManager(Map<String, String> params, SharedPreferences prefs, AnalyticsManager manager) {
        this.params = params;
        this.prefs = prefs;
        this.manager = manager;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void run() {
        Log.d("Popcorn_AnalyticsStandIn", "policy request : " + params.keySet());
        prefs.edit().putLong("policy_received_date", System.currentTimeMillis()).putInt("rint", 1).apply();
    }
}
