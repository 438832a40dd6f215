package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.popcornmgr.R;

import routine.BaseRoutineActivity;
import routine.RoutineEqualizerClickListener;

/**
 * Routine screen that picks an equalizer preset. The presets are listed in equalizer type order,
 * so a button's position in the group is the type the routine stores.
 */
public class RoutineEqualizerConfigActivity extends BaseRoutineActivity {
    /** Read by the click listener only to make sure this class is loaded. */
    public static int classInitMarker;

    public RadioGroup equalizerGroup;

    @Override
    public void setUpContent() {
        setContentView(R.layout.activity_routine_config_equalizer);
        getWindow().setGravity(80);
        equalizerGroup = findViewById(R.id.equalizer_group);
        // The stored value is the type as text; anything else leaves no preset checked.
        String value = getIntent().getStringExtra("intent_params");
        for (int type = 0; type < EqualizerActivity.presetNameResIds.length; type++) {
            RadioButton button = new RadioButton(this);
            button.setId(android.view.View.generateViewId());
            button.setText(EqualizerActivity.presetNameResIds[type]);
            equalizerGroup.addView(button);
            if (String.valueOf(type).equals(value)) {
                button.setChecked(true);
            }
        }
        findViewById(R.id.btn_ok).setOnClickListener(new RoutineEqualizerClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(new RoutineEqualizerClickListener(this, 1));
    }
}
