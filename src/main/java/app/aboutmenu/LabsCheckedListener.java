package app.aboutmenu;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;

import app.fota.message.LogCoredumpMessage;
import app.fota.message.MsgSetNoiseControls;
import popcorn.util.PopcornUtil;

/**
 * Checked changed listener attached to the labs feature switches.
 */
public final class LabsCheckedListener
		implements CompoundButton.OnCheckedChangeListener {
	public final int index;
	public final LabsActivity activity;

	/**
	 * When a labs feature switch is toggled, sends the matching message to the device, stores the new value and logs it.
	 */
	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
		// Index 0 is double tap, 1 is extra high volume, and anything else is gaming mode.
		switch (this.index) {
			case 0 -> {
				Application.coreService.sendMessage(new MsgSetNoiseControls((byte) (128 + 21), (byte) (checked ? 1 : 0), 3));
				this.activity.settings.doubleTapEnabled = checked;
				PopcornUtil.sendEvent2("2348", "264", null, checked ? "b" : "a");
				// The status string reads the field just stored, so it always matches checked.
				PopcornUtil.setStatusString2("2349", this.activity.settings.doubleTapEnabled ? "1" : "0");
			}
			case 1 -> {
				// Unlike the other rows, this row stores and persists the setting before the
				// device message, which reads the stored field.
				this.activity.settings.extraHighAmbientEnabled = checked;
				com.bumptech.glide.e_2.D0("preference_ambient_sound.ambient_volume_extra_high_enable", checked);
				Application.coreService.sendMessage(new MsgSetNoiseControls((byte) (128 + 22), (byte) (this.activity.settings.extraHighAmbientEnabled ? 1 : 0), 3));
				PopcornUtil.sendEvent2("2350", "264", null, this.activity.settings.extraHighAmbientEnabled ? "b" : "a");
				PopcornUtil.setStatusString2("2351", this.activity.settings.extraHighAmbientEnabled ? "1" : "0");
				// without extra high volume, the ambient volume level is capped at 2
				if (!checked && this.activity.settings.ambientVolumeLevel > 2) {
					// For example, level 3 with extra high turned off becomes 2. Turning the mode
					// on never raises the level.
					this.activity.settings.ambientVolumeLevel = 2;
					// This message is sent only when the level was actually lowered.
					Application.coreService.sendMessage(new LogCoredumpMessage(2));
				}
			}
			default -> {
				Application.coreService.sendMessage(new MsgSetNoiseControls((byte) (128 + 5), (byte) (checked ? 1 : 0), 3));
				this.activity.settings.gamingMode = checked;
				PopcornUtil.sendEvent2("2338", "264", null, checked ? "b" : "a");
				PopcornUtil.setStatusString2("2339", this.activity.settings.gamingMode ? "1" : "0");
			}
		}
	}

	/**
	 * @param index 0 for the double tap row, 1 for the extra high volume mode row, otherwise for the gaming mode row
	 * @param activity activity holding the switches
	 */
	public LabsCheckedListener(final LabsActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
