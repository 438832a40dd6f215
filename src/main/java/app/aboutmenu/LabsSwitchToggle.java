package app.aboutmenu;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;

/**
 * Click listener that toggles the state of a labs feature switch.
 */
public final class LabsSwitchToggle implements View.OnClickListener {
	public final int index;
	public final LabsActivity activity;

	@Override
	public final void onClick(final View view) {
		// The index order here differs from LabsCheckedListener, where 0 is double tap. setChecked
		// fires the switch's checked listener, so the device update happens there.
		switch (this.index) {
			case 0 -> this.activity.gamingModeSwitch.setChecked(!this.activity.gamingModeSwitch.isChecked());
			case 1 -> this.activity.extraHighVolumeSwitch.setChecked(!this.activity.extraHighVolumeSwitch.isChecked());
			default -> this.activity.doubleTapSwitch.setChecked(!this.activity.doubleTapSwitch.isChecked());
		}
	}

	/**
	 * @param index 0 for the gaming mode switch, 1 for the extra high volume switch, any other value for the double tap switch
	 * @param activity activity holding the switches
	 */
	public LabsSwitchToggle(final LabsActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
