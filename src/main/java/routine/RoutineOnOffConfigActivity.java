/*
 * Builds the on/off routine screen once the base activity has accepted the request. It preselects
 * a button from the incoming value and wires OK and Cancel to RoutineOnOffClickListener with
 * actions 0 and 1.
 */
package routine;

import android.widget.RadioButton;
import android.widget.TextView;

import com.samsung.accessory.popcornmgr.R;

public abstract class RoutineOnOffConfigActivity extends BaseRoutineActivity {
    public RadioButton onButton;
    public RadioButton offButton;
    public int title;

    @Override
    public final void setUpContent() {
        setContentView(R.layout.activity_routine_config_onoff);
        // 80 is Gravity.BOTTOM, which pins the window to the bottom edge of the screen.
        getWindow().setGravity(80);
        setTitle(title);
        onButton = findViewById(R.id.btn_on);
        offButton = findViewById(R.id.btn_off);
        TextView btnOk = findViewById(R.id.btn_ok);
        TextView btnCancel = findViewById(R.id.btn_cancel);
        // Only "true" or "false" preselect a button; null or any other text leaves both as the
        // layout defines them.
        String value = getIntent().getStringExtra("intent_params");
        if (value != null) {
            if (value.equals("true")) {
                onButton.setChecked(true);
            }
            else if (value.equals("false")) {
                offButton.setChecked(true);
            }
        }
        btnOk.setOnClickListener(new RoutineOnOffClickListener(this, 0));
        btnCancel.setOnClickListener(new RoutineOnOffClickListener(this, 1));
    }
}
