package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch for card rows that are rebound as the list scrolls: a state set while the switch is not
 * shown jumps to its end instead of animating when it shows again.
 */
public class RecycleAnimationSwitchCompat extends SwitchCompat {
    public RecycleAnimationSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (!isShown()) {
            jumpDrawablesToCurrentState();
        }
    }
}
