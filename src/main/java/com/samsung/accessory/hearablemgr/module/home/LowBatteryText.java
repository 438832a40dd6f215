/*
 * Spannable battery text whose colour depends on the level given at construction. It is built once
 * per level and never recoloured.
 */
package com.samsung.accessory.hearablemgr.module.home;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import compat.ContextColors;

public final class LowBatteryText extends SpannableString {
    public LowBatteryText(String text, int batteryLevel) {
        super(text);
        // Below 10 percent the whole text takes the low-battery colour.
        if (batteryLevel < 10) {
            Application application = Application.instance;
            // The span runs from 0 to length(). Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
            // text inserted later at either edge is not coloured. A level of 9 is coloured and 10
            // is not.
            setSpan(new ForegroundColorSpan(ContextColors.getColor(application, R.color.color_battery_text_low)), 0, length(), 33);
        }
    }
}
