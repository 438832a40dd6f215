/*
 * Drives the touchpad option routine dialog by action. Actions 0 and 1 switch between
 * volume-control mode and custom mode, action 2 sends the current choice as the routine result,
 * and any other value closes the activity. The two mode buttons and the left and right option
 * groups belong to the activity and are shared with it.
 */
package routine;

import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineTouchpadOptionConfigActivity;
import com.samsung.accessory.popcornmgr.R;
import app.popcorn.live.Callback;
import util.CommonUtil;

public final class RoutineTouchpadClickListener implements View.OnClickListener {
    public final int action;
    public final RoutineTouchpadOptionConfigActivity activity;

    public RoutineTouchpadClickListener(RoutineTouchpadOptionConfigActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JsonObject params = null;
        String key = null;
        int i = RoutineTouchpadOptionConfigActivity.classInitMarker;
        switch (action) {
        case 0:
            activity.volumeControlButton.setChecked(true);
            activity.customButton.setChecked(false);
            // Volume-control mode disables both per-side groups, so their choices stay locked
            // until action 1 re-enables them.
            CommonUtil.setEnabledRecursive(activity.leftGroup, false);
            CommonUtil.setEnabledRecursive(activity.rightGroup, false);
            break;
        case 1:
            activity.volumeControlButton.setChecked(false);
            activity.customButton.setChecked(true);
            CommonUtil.setEnabledRecursive(activity.leftGroup, true);
            CommonUtil.setEnabledRecursive(activity.rightGroup, true);
            break;
        case 2:
            if (activity.volumeControlButton.isChecked()) {
                // Volume-control mode sends the fixed values 3 and 3 with no labels, paired with
                // the localized volume-control title as the summary.
                params = Callback.buildParams(
                    3, 3,
                    null, null);
                key = activity.getString(R.string.routine_volume_control);
            }
            else {
                // Needs a checked button in each group. Each button carries an Integer and a
                // String under two view tags, and these become the parameters.
                RadioButton checkedButtonLeft = activity.leftGroup.findViewById(activity.leftGroup.getCheckedRadioButtonId());
                RadioButton checkedButtonRight = activity.rightGroup.findViewById(activity.rightGroup.getCheckedRadioButtonId());
                // Reading the label loads AmbientSoundLabels before the params are built.
                String ambientSoundLabel = AmbientSoundLabels.ambientSoundLabel;
                params = Callback.buildParams(
                    (Integer) checkedButtonLeft.getTag(749736501),
                    (Integer) checkedButtonRight.getTag(749736501), 
                    (String) checkedButtonLeft.getTag(811366742), 
                    (String) checkedButtonRight.getTag(811366742));
                // The readable summary has two lines, the left choice first and then the right.
                key = activity.getString(R.string.routine_label_touchpad_left, checkedButtonLeft.getText()) + "\n" + activity.getString(R.string.routine_label_touchpad_right, checkedButtonRight.getText());
            }
            // The JsonObject is sent as its JSON text, alongside the summary.
            Callback.sendResult(activity, key, params.toString());
            break;
        default:
            activity.finish();
            break;
        }
    }
}
