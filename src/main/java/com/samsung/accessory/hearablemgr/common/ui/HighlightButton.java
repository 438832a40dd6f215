/*
 * A button that, when DeviceVersionUtil.supported is true, switches on a platform button-shape
 * setting through a TextView method found by reflection; if the lookup or the call throws, the
 * error is swallowed and construction goes on.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import platform.DeviceVersionUtil;

public class HighlightButton extends AppCompatButton {
    public HighlightButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Platform-specific API; may be missing on other devices
        try {
            if (DeviceVersionUtil.supported) {
                android.widget.TextView.class.getMethod("semSetButtonShapeEnabled", boolean.class).invoke(this, true);
            }
        } catch (Throwable unused) {
        }
    }
}
