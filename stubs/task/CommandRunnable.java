package task;

import android.util.Log;

import action.AnalyticsAction;
import analytics.AnalyticsSettings;
import app.task.Task;

/**
 * Stand-in for the analytics SDK's command job, which is not served: without stored analytics
 * data, deleting it only clears what the stand-in manager registered.
 */
public class CommandRunnable implements Task {

    public final AnalyticsSettings settings;
    public final AnalyticsAction action;
    public final int priority;

    public CommandRunnable(AnalyticsSettings settings, AnalyticsAction action, int priority) {
        this.settings = settings;
        this.action = action;
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void run() {
        Log.d("Popcorn_AnalyticsStandIn", "command : " + action);
        if (action == AnalyticsAction.DELETE_APP_DATA && analytics.AnalyticsManager.instance != null) {
            analytics.AnalyticsManager.instance.registeredSettings.clear();
        }
    }
}
