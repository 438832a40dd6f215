package app.aboutmenu;

import android.view.View;

import app.ui.SingleClickListener;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

/**
 * Click listener that toggles the checked state of the check boxes on the diagnostic consent dialog for China.
 */
public final class DiagnosticCheckClick
		extends SingleClickListener {
	public final int index;
	public final LegalInformationActivity activity;

	@Override
	public final void onSingleClick2(final View view) {
		switch (this.index) {

			// for this first check box
			case 0 -> {
				// Each branch toggles its box first, then derives the flags from the new checked
				// state.
				this.activity.eulaCheckBox.toggle();
				this.activity.privacyAgreed = this.activity.eulaCheckBox.isChecked();
				// termsAgreed is the AND of both boxes: privacy true and optional false gives
				// false.
				this.activity.termsAgreed = this.activity.privacyAgreed && this.activity.optionalAgreed;
				LegalInformationActivity.updateCheckBoxes(this.activity, this.activity.privacyAgreed, this.activity.optionalAgreed, this.activity.termsAgreed);
			}

			// for this second check box
			case 1 -> {
				this.activity.privacyCheckBox.toggle();
				// privacyCheckBox feeds optionalAgreed, while eulaCheckBox feeds privacyAgreed.
				this.activity.optionalAgreed = this.activity.privacyCheckBox.isChecked();
				this.activity.termsAgreed = this.activity.privacyAgreed && this.activity.optionalAgreed;
				LegalInformationActivity.updateCheckBoxes(this.activity, this.activity.privacyAgreed, this.activity.optionalAgreed, this.activity.termsAgreed);
			}

			// for the agree all check box
			default -> {
				this.activity.agreeCheckBox.toggle();
				// The agree all box forces both other flags to its own state, so unchecking it
				// clears both.
				this.activity.termsAgreed = this.activity.agreeCheckBox.isChecked();
				this.activity.privacyAgreed = this.activity.termsAgreed;
				this.activity.optionalAgreed = this.activity.termsAgreed;
				LegalInformationActivity.updateCheckBoxes(this.activity, this.activity.termsAgreed, this.activity.termsAgreed, this.activity.termsAgreed);
			}
		}
	}

	/**
	 * @param index 0 for the first check box, 1 for the second check box, otherwise for the check box that agrees with all
	 * @param activity activity showing the dialog
	 */
	public DiagnosticCheckClick(final LegalInformationActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
