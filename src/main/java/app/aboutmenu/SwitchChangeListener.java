/*
 * Reacts to a switch toggle on one of several settings screens, with the screen chosen by type.
 * Most branches cast the owner to their screen, store the new state in that screen's settings
 * object and send a MsgSetNoiseControls message through the core service. They then set the switch
 * bar with setCheckedInternal when it disagrees with the stored value. Several branches also
 * record usage events and status values. The remaining branches hand the work to the screen
 * instead.
 */
package app.aboutmenu;

import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.k4_2;
import androidx.recyclerview.widget.s0_2;

import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.fota.message.MsgSetNoiseControls;
import base.BaseActivity;
import popcorn.util.PopcornUtil;
import util.CommonUtil;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.DoubleTapSideActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.BixbyVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

public final class SwitchChangeListener implements k4_2 {
    /**
     * Picks the screen and setting; owner must be the activity class that its case casts to, or
     * the cast throws.
     */
    public final int type;
    
    public final BaseActivity owner;

    public SwitchChangeListener(BaseActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void a(boolean checked) {
        switch (this.type) {
            case 0: {
                DoubleTapSideActivity activity = (DoubleTapSideActivity) owner;
                activity.settings.doubleTapEnabled = checked;
                // The value byte is 1 for on and 0 for off; the other arguments are passed as
                // given.
                Application.coreService.sendMessage(new MsgSetNoiseControls((byte) -107, checked ? (byte) 1 : (byte) 0, 3));
                // The bar is touched only when it differs from the stored value, and then through
                // setCheckedInternal.
                if (activity.switchBar.isChecked() != activity.settings.doubleTapEnabled) {
                    activity.switchBar.setCheckedInternal(activity.settings.doubleTapEnabled);
                }
                return;
            }
            case 1: {
                AmbientDuringCallsActivity activity2 = (AmbientDuringCallsActivity) owner;
                activity2.settings.ambientDuringCalls = checked;
                if (activity2.switchBar.isChecked() != checked) {
                    activity2.switchBar.setCheckedInternal(checked);
                }
                // Here the bar is synced before the message is sent; the message reads the stored
                // value, which equals checked.
                Application.coreService.sendMessage(new MsgSetNoiseControls((byte) -117, activity2.settings.ambientDuringCalls ? (byte) 1 : (byte) 0, 3));
                // The event detail is "a" when the switch is turned off and "b" when it is turned
                // on.
                PopcornUtil.sendEvent2("2345", "SET002", null, !activity2.settings.ambientDuringCalls ? "a" : "b");
                PopcornUtil.setStatusInt2(activity2.settings.ambientDuringCalls ? 1 : 0, "2346");
                return;
            }
            case 2: {
                BixbyVoiceWakeUpActivity activity3 = (BixbyVoiceWakeUpActivity) owner;
                // checked is not used in this branch; the activity's updateSwitch does all the
                // work.
                activity3.updateSwitch();
                return;
            }
            case 3: {
                GamingModeActivity activity4 = (GamingModeActivity) owner;
                activity4.earbudStatus.gamingMode = checked;
                // The status is recorded as the string "1" or "0" before the message is sent.
                PopcornUtil.setStatusString2("2339", checked ? "1" : "0");
                Application.coreService.sendMessage(new MsgSetNoiseControls((byte) -123, activity4.earbudStatus.gamingMode ? (byte) 1 : (byte) 0, 3));
                if (activity4.switchBar.isChecked() != activity4.earbudStatus.gamingMode) {
                    activity4.switchBar.setCheckedInternal(activity4.earbudStatus.gamingMode);
                }
                return;
            }
            case 4: {
                InEarDetectionActivity activity5 = (InEarDetectionActivity) owner;
                Log.i("Popcorn_InEarDetectionActivity", "initInEarForCalls() setOnCheckedChangeListener : " + checked);
                activity5.settings.inEarForCalls = checked;
                // The value byte is inverted here: 1 when the switch is turned off, 0 when on.
                Application.coreService.sendMessage(new MsgSetNoiseControls((byte) 110, !checked ? (byte) 1 : (byte) 0, 3));
                if (activity5.switchBar.isChecked() != activity5.settings.inEarForCalls) {
                    activity5.switchBar.setCheckedInternal(activity5.settings.inEarForCalls);
                }
                PopcornUtil.sendEvent2("SET0051", "SET005", null, !checked ? "a" : "b");
                PopcornUtil.setStatusInt2(checked ? 1 : 0, "SET0061");
                return;
            }
            case 5: {
                SeamlessConnectionActivity seamlessConnectionActivity = (SeamlessConnectionActivity) owner;
                seamlessConnectionActivity.settings.seamlessConnection = checked;
                // As with in-ear for calls, the value sent is the inverse of checked.
                Application.coreService.sendMessage(new MsgSetNoiseControls((byte) -81, !checked ? (byte) 1 : (byte) 0, 3));
                if (seamlessConnectionActivity.switchBar.isChecked() != seamlessConnectionActivity.settings.seamlessConnection) {
                    seamlessConnectionActivity.switchBar.setCheckedInternal(seamlessConnectionActivity.settings.seamlessConnection);
                }
                PopcornUtil.sendEvent2("2364", "266", null, !checked ? "a" : "b");
                PopcornUtil.setStatusInt2(checked ? 1 : 0, "2365");
                return;
            }
            default: {
                SpatialAudioActivity activity6 = (SpatialAudioActivity) owner;
                com.bumptech.glide.e_2.r("Popcorn_SpatialAudioActivity", "onSwitchChanged() : " + checked);
                // The calibration check runs only when turning on; any Throwable from it is logged
                // and does not stop spatial audio from being enabled.
                if (checked) {
                    try {
                        if (FeatureManager.isSupported(Feature._360_AUDIO_CALIBRATION)) {
                            s0_2.d();
                        }
                    } catch (Throwable e) {
                        Log.w("Popcorn_SpatialAudioActivity", "needToCalibration() : " + e);
                    }
                    // This line is logged after the check whatever its outcome.
                    com.bumptech.glide.e_2.r("Popcorn_SpatialAudioActivity", "needToCalibration() : false");
                }
                activity6.setSpatialAudioEnabled(checked);
                ViewGroup viewGroup = activity6.headTrackingLayout;
                // The head-tracking controls are enabled or disabled with the switch; a null
                // layout is skipped.
                if (viewGroup != null) {
                    CommonUtil.setEnabledRecursive(viewGroup, checked);
                }
                return;
            }
        }
    }
}
