/*
 * Handles a tap on one of the touchpad's two options: index 0 is the left option and any other
 * index the right. Each tap logs, sends an analytics event under 260 and selects option 0 or 1 on
 * the TouchpadActivity.
 */
package app.listener;

import android.view.View;

import app.ui.SingleClickListener;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import popcorn.util.PopcornUtil;

public final class TouchpadOptionClickListener extends SingleClickListener {
    public final int index;
    public final TouchpadActivity activity;

    public TouchpadOptionClickListener(TouchpadActivity touchpadActivity, int index) {
        this.index = index;
        this.activity = touchpadActivity;
    }

    @Override
    public final void onSingleClick2(View view) {
        TouchpadActivity touchpadActivity = this.activity;
        switch (this.index) {
            case 0:
                com.bumptech.glide.e_2.r("Popcorn_TouchpadActivity", "onClick()::left option");
                PopcornUtil.sendEvent2("2317", "260", null, null);
                TouchpadActivity.selectOption(touchpadActivity, view, 0);
                return;
            // Any index other than 0 lands here, so a listener built with 2 still selects option
            // 1.
            default:
                com.bumptech.glide.e_2.r("Popcorn_TouchpadActivity", "onClick()::right option");
                PopcornUtil.sendEvent2("2318", "260", null, null);
                TouchpadActivity.selectOption(touchpadActivity, view, 1);
                return;
        }
    }
}
