/*
 * OK (action 0) sends the on/off choice back through Callback.sendResult, and any other action
 * closes the activity.
 */
package routine;

import android.view.View;

import com.samsung.accessory.popcornmgr.R;
import app.popcorn.live.Callback;

public final class RoutineOnOffClickListener implements View.OnClickListener {
    public final int action;
    public final RoutineOnOffConfigActivity activity;

    public RoutineOnOffClickListener(RoutineOnOffConfigActivity activityParam, int action) {
        this.action = action;
        this.activity = activityParam;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            // The value is "true" only when the on button is checked, the same text
            // RoutineOnOffConfigActivity reads from intent_params to preselect a button.
            Callback.sendResult(activity, activity.getString(activity.onButton.isChecked() ? R.string.routine_on : R.string.routine_off), activity.onButton.isChecked() ? "true" : "false");
        } else {
            activity.finish();
        }
    }
}
