package app.aboutmenu;

import android.content.DialogInterface;
import android.widget.TextView;

import app.broadcast.DialogWrapper;
import base.ActivityHost;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.popcornmgr.R;
import compat.ContextColors;

/**
 * OnShow listener for various dialogs in the legal info activity and settings activity.
 */
public final class DialogShowListener
		implements DialogInterface.OnShowListener {
	public final int index;
	public final ActivityHost host;
	public final DialogWrapper dialog;

	/**
	 * When the dialog first shows, sets up the state or color of its positive button.
	 */
	@Override
	public final void onShow(final DialogInterface dialogInterface) {
		// Cases 0 and 1 need a LegalInformationActivity host and the default needs a
		// SettingsActivity. Any other host throws ClassCastException.
		switch (this.index) {

			// diagnostic consent
			case 0 -> {
				((LegalInformationActivity) this.host).agreeButton = this.dialog.controller.positiveButton;
				// The positive button may be null. Its reference is kept on the activity, and
				// DiagnosticConsentListener index 1 toggles it later.
				if (((LegalInformationActivity) this.host).agreeButton != null) {
					// The button starts enabled only when consent is already agreed.
					if (((LegalInformationActivity) this.host).termsAgreed) {
						((LegalInformationActivity) this.host).agreeButton.setEnabled(true);
					}
					else {
						((LegalInformationActivity) this.host).agreeButton.setEnabled(false);
					}
				}
			}

			// diagnostic consent
			case 1 -> {
				((LegalInformationActivity) this.host).agreeButton = this.dialog.controller.positiveButton;
				if (((LegalInformationActivity) this.host).agreeButton != null) {
					if (((LegalInformationActivity) this.host).termsAgreed) {
						((LegalInformationActivity) this.host).agreeButton.setEnabled(true);
					}
					else {
						((LegalInformationActivity) this.host).agreeButton.setEnabled(false);
					}
				}
			}

			default -> {
				// The positive button is colored red.
				final TextView positiveButton = this.dialog.controller.positiveButton;
				if (positiveButton != null) {
					positiveButton.setTextColor(ContextColors.getColor(((SettingsActivity)this.host).getApplicationContext(), R.color.color_functional_red));
				}
			}
		}
	}

	/**
	 * @param host activity showing the dialog
	 * @param dialog dialog being shown
	 * @param index 0 or 1 for diagnostic consent, some other value for the settings dialog
	 */
	public DialogShowListener(final ActivityHost host, final DialogWrapper dialog, final int index) {
		this.index = index;
		this.host = host;
		this.dialog = dialog;
	}
}
