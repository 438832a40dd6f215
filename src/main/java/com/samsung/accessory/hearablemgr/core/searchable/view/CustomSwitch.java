/*
 * A switch that cannot become clickable while disabled: setClickable passes true to the base class
 * only when the view is enabled.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitch extends SwitchCompat {
    public CustomSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public void setClickable(boolean z) {
        super.setClickable(z && isEnabled());
    }
}
