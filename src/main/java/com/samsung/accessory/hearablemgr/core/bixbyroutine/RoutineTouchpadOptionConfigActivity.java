package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.popcornmgr.R;

import routine.AmbientSoundLabels;
import routine.BaseRoutineActivity;
import routine.RoutineTouchpadClickListener;
import util.CommonUtil;

/**
 * Routine screen for the touch and hold action: volume control on both sides, or a custom option
 * for each side. Each side's button carries its option under tag 749736501 and its name under
 * tag 811366742, which the click listener reads.
 */
public class RoutineTouchpadOptionConfigActivity extends BaseRoutineActivity {
    /** Read by the click listener only to make sure this class is loaded. */
    public static int classInitMarker;

    public RadioButton volumeControlButton;
    public RadioButton customButton;
    public RadioGroup leftGroup;
    public RadioGroup rightGroup;

    @Override
    public void setUpContent() {
        setContentView(R.layout.activity_routine_config_touchpad);
        getWindow().setGravity(80);
        volumeControlButton = findViewById(R.id.volume_control_button);
        customButton = findViewById(R.id.custom_button);
        leftGroup = findViewById(R.id.left_group);
        rightGroup = findViewById(R.id.right_group);
        JsonObject stored = null;
        try {
            stored = JsonParser.parseString(getIntent().getStringExtra("intent_params")).getAsJsonObject();
        } catch (Exception e) {
            // No stored value, or not the touchpad's: volume control is preselected.
        }
        boolean custom = stored != null && stored.get("left").getAsInt() != TouchpadActivity.OPTION3_VOLUME;
        addOptions(leftGroup, custom ? stored.get("left").getAsInt() : 0);
        addOptions(rightGroup, custom ? stored.get("right").getAsInt() : 0);
        volumeControlButton.setChecked(!custom);
        customButton.setChecked(custom);
        CommonUtil.setEnabledRecursive(leftGroup, custom);
        CommonUtil.setEnabledRecursive(rightGroup, custom);
        volumeControlButton.setOnClickListener(new RoutineTouchpadClickListener(this, 0));
        customButton.setOnClickListener(new RoutineTouchpadClickListener(this, 1));
        findViewById(R.id.btn_ok).setOnClickListener(new RoutineTouchpadClickListener(this, 2));
        findViewById(R.id.btn_cancel).setOnClickListener(new RoutineTouchpadClickListener(this, 3));
    }

    private void addOptions(RadioGroup group, int checkedOption) {
        int[] options = {TouchpadActivity.OPTION1_BIXBY, TouchpadActivity.OPTION2_AMBIENT_SOUND};
        String[] names = {getString(R.string.routine_voice_command), AmbientSoundLabels.ambientSoundLabel};
        for (int i = 0; i < options.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(names[i]);
            button.setTag(749736501, options[i]);
            button.setTag(811366742, names[i]);
            group.addView(button);
            // The first option is checked when nothing matches, so each side always has one.
            button.setChecked(options[i] == checkedOption || (i == 0 && checkedOption != options[1]));
        }
    }
}
