package app.aboutmenu;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;

import popcorn.util.PopcornUtil;

/**
 * Click listener supporting various dialog buttons.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
	public final int index;
	public final LegalInformationActivity activity;

	/**
	 * Dismisses the dialog. Depending on index, can also set the setting for sending diagnostic info.
	 */
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		switch (this.index) {

			// diagnostic consent
			case 0 -> { dialogInterface.cancel(); }

			// diagnostic consent
			case 1 -> {
				dialogInterface.cancel();
				// Consent is stored before the switch is checked. setChecked fires the switch's
				// checked listener at once, and that listener reads the report preference.
				PopcornUtil.setReportDiagnosticInfo2(this.activity.termsAgreed);
				// When terms are not agreed, false is passed and the switch stays off.
				if (this.activity.termsAgreed) {
					this.activity.diagnosticInfoSwitch.setChecked(true);
				}
			}

			// diagnostic consent
			case 2 -> { dialogInterface.cancel(); }
			case 3 -> {
				dialogInterface.cancel();
				PopcornUtil.setReportDiagnosticInfo2(this.activity.termsAgreed);
				if (this.activity.termsAgreed) {
					this.activity.diagnosticInfoSwitch.setChecked(true);
				}
			}
			// Indexes 4 to 7 come from the info dialogs and only close them.
			case 4 -> dialogInterface.cancel();
			case 5 -> dialogInterface.cancel();
			case 6 -> dialogInterface.cancel();
			default -> dialogInterface.cancel();
		}
	}

	/**
	 * @param index 1 or 3 to store the diagnostic consent and turn the switch on when agreed, any other value to only dismiss the dialog
	 * @param activity activity showing the dialog
	 */
	public DialogButtonListener(final LegalInformationActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
