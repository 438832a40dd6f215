/*
 * Routes clicks on the legal information screen and its consent dialogs by index. Indices 0 to 3
 * open simple info dialogs whose OK button uses DialogButtonListener 4 to 7, and each of those
 * only cancels. Indices 4, 5 and the default start the privacy notice, safety information and
 * diagnostic information screens, and 6 flips the diagnostic switch. The China consent dialog's
 * detail links use 0 and 1, and the other consent dialog's link uses 7, which falls into the
 * default branch.
 */
package app.aboutmenu;

import android.content.Intent;
import android.view.View;

import app.broadcast.AlertDialogBuilder;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.hearablemgr.module.aboutmenu.SafetyInformationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeDiagnosticInfoActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticePrivacyPolicyActivity;
import com.samsung.accessory.popcornmgr.R;

/**
 * OnClick listener for various buttons in the legal info activity.
 */
public final class LegalInfoClickListener
		implements View.OnClickListener {
	public final int index;
	public final LegalInformationActivity activity;

	/**
	 * Shows the dialog or opens the screen selected by the index.
	 *
	 * @param view clicked view
	 */
	@Override
	public final void onClick(final View view) {
		switch (this.index) {
			case 0 -> {
				final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
				alertDialogBuilder.setTitle(this.activity.getString(R.string.collection_and_use_of_personal_information));
				alertDialogBuilder.setMessage(this.activity.getString(R.string.china_msg_diagnostic_personal_info));
				alertDialogBuilder.setPositiveButton(R.string.ok, new DialogButtonListener(this.activity, 4));
				// This dialog is cancelable, unlike the consent dialogs that open these details,
				// so it can close without its button.
				alertDialogBuilder.setCancelable(true);
				alertDialogBuilder.show();
			}
			case 1 -> {
				final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
				alertDialogBuilder.setTitle(this.activity.getString(R.string.cross_border_transfer_of_personal_information));
				alertDialogBuilder.setMessage(this.activity.getString(R.string.china_msg_diagnostic_cross_border));
				alertDialogBuilder.setPositiveButton(R.string.ok, new DialogButtonListener(this.activity, 5));
				alertDialogBuilder.setCancelable(true);
				alertDialogBuilder.show();
			}
			case 2 -> {
				final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
				alertDialogBuilder.setTitle(this.activity.getString(R.string.legal_info_open_source_licenses));
				// This dialog passes no message text, only a title.
				alertDialogBuilder.setMessage(null);
				alertDialogBuilder.setPositiveButton(R.string.ok, new DialogButtonListener(this.activity, 6));
				alertDialogBuilder.setCancelable(true);
				alertDialogBuilder.show();
			}
			case 3 -> {
				final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
				alertDialogBuilder.setTitle(this.activity.getString(R.string.legal_info_samsung_legal));
				// The message is the activity's uniqueId value rather than a string resource.
				alertDialogBuilder.setMessage(this.activity.uniqueId);
				alertDialogBuilder.setPositiveButton(R.string.ok, new DialogButtonListener(this.activity, 7));
				alertDialogBuilder.setCancelable(true);
				alertDialogBuilder.show();
			}
			case 4 -> {
				com.bumptech.glide.e_2.r("Popcorn_LegalInformationActivity", "showPrivacyNoticeActivity()");
				final Intent intent = new Intent(this.activity, NoticePrivacyPolicyActivity.class);
				intent.putExtra("extra.app_theme", true);
				this.activity.startActivity(intent);
			}
			// Safety information opens directly, with no logging call or extras.
			case 5 -> this.activity.startActivity(new Intent(this.activity, SafetyInformationActivity.class));
			// setChecked calls the switch's OnCheckedChangeListener only when the state actually
			// changes, so a tap here acts like tapping the switch itself, including any consent
			// dialog that listener opens.
			case 6 -> this.activity.diagnosticInfoSwitch.setChecked(!this.activity.diagnosticInfoSwitch.isChecked());
			// Any index above 6 ends here, including the 7 used by the consent dialog's details
			// link.
			default -> {
				com.bumptech.glide.e_2.r("Popcorn_LegalInformationActivity", "onClickReportDiagnosticInfo()");
				final Intent intent2 = new Intent(this.activity, NoticeDiagnosticInfoActivity.class);
				this.activity.startActivity(intent2);
			}
		}
	}

	/**
	 * @param index 0 for personal information details, 1 for cross-border transfer details, 2 for open source licenses, 3 for legal notices,
	 *              	4 for the privacy notice, 5 for safety info, 6 to toggle the diagnostic data switch, otherwise for diagnostic info details
	 * @param activity activity holding the clicked views
	 */
	public LegalInfoClickListener(final LegalInformationActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
