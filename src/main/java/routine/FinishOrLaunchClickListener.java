/*
 * Button handler for the routine setup prompt: action 0 just finishes the activity, while any
 * other action first opens LaunchActivity when the core service is not connected, then finishes.
 */
package routine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;
import popcorn.util.PopcornUtil;

public final class FinishOrLaunchClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;

    public FinishOrLaunchClickListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0:
            activity.finish();
            break;
        default:
            if (!Application.coreService.isConnected()) {
                Intent intent = new Intent(activity, LaunchActivity.class);
                intent.putExtra("deviceid", PopcornUtil.getLastBtAddress());
                // CLEAR_TASK with NEW_TASK starts LaunchActivity in a fresh task and drops the
                // current ones; PopcornUtil.getLastBtAddress() is passed under "deviceid".
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            activity.finish();
            break;
        }
    }
}
