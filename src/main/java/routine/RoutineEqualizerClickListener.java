/*
 * Handles the equalizer routine dialog buttons: action 0 reports the checked preset, and any other
 * action closes the activity.
 */
package routine;

import android.view.View;
import android.widget.RadioButton;

import app.popcorn.live.Callback;
import com.samsung.accessory.hearablemgr.core.bixbyroutine.RoutineEqualizerConfigActivity;

public final class RoutineEqualizerClickListener implements View.OnClickListener {
    public final int action;
    public final RoutineEqualizerConfigActivity activity;

    public RoutineEqualizerClickListener(RoutineEqualizerConfigActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            // Assumes some button in equalizerGroup is checked; the checked id is mapped back to
            // its RadioButton view.
            RadioButton selectedButton = (RadioButton) activity.equalizerGroup.findViewById(activity.equalizerGroup.getCheckedRadioButtonId());
            String description = selectedButton.getText().toString();
            // The result is the button's position among the group's children, so the third child
            // sends "2", while its visible text becomes the description.
            String result = String.valueOf(activity.equalizerGroup.indexOfChild(selectedButton));

            Callback.sendResult(activity, description, result);
        } else {
            int i = RoutineEqualizerConfigActivity.classInitMarker;
            activity.finish();
        }
    }
}
