/*
 * Turns a click into one of two actions, chosen by kind. With kind 0, target is treated as an
 * EqualizerActivity and value is applied as its equalizer preset. With any other kind, target is
 * treated as an AutoUpdateBudsUniteActivity and value is passed as its auto-update option.
 */
package app.listener;

import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateBudsUniteActivity;

import app.base.BaseActivity;
import app.command.FragmentUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;
    public final int value;

    /**
     * The second argument is stored as value and the third as kind, which is the reverse of the
     * field order.
     */
    public ActionClickListener(BaseActivity baseActivity, int i, int i2) {
        this.kind = i2;
        this.target = baseActivity;
        this.value = i;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.value;
        BaseActivity baseActivity = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if kind 0 is paired with an activity that is
                // not an EqualizerActivity.
                EqualizerActivity equalizerActivity = (EqualizerActivity) baseActivity;
                int[] iArr = EqualizerActivity.presetNameResIds;
                equalizerActivity.getClass();
                // Clicking the preset already stored in deviceState.equalizerType sends no event
                // and changes no selection.
                if (i2 == Application.coreService.deviceState.equalizerType) {
                    FragmentUtils.logInt("Already set to equalizer : ", i2, "Popcorn_EqualizerActivity");
                } else {
                    // The preset event is sent first, then the on-screen selection is updated, and
                    // only then is the new type stored.
                    EqualizerActivity.sendPresetEvent(i2);
                    equalizerActivity.selectOption(i2);
                    EqualizerActivity.setEqualizerType(i2);
                }
                break;
            default:
                // Every kind other than 0 lands here, so target must be an
                // AutoUpdateBudsUniteActivity or the cast fails.
                AutoUpdateBudsUniteActivity autoUpdateBudsUniteActivity = (AutoUpdateBudsUniteActivity) baseActivity;
                int i3 = AutoUpdateBudsUniteActivity.DEFAULT_VALUE;
                autoUpdateBudsUniteActivity.setAutoUpdateOption(i2);
                break;
        }
    }
}
