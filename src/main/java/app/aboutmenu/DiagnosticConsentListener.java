/*
 * Reacts to the diagnostic data switch (index 0) and to the agree box inside the standard consent
 * dialog (any other index). Turning the switch on while the report_diagnostic_info check returns
 * false turns it back off and opens a consent dialog. China gets a three-box dialog driven by
 * DiagnosticCheckClick, with DialogButtonListener 2 and 3 on its buttons. Other countries get a
 * one-box dialog wired back to this class with index 1, with DialogButtonListener 0 and 1 on its
 * buttons. Consent state is shared through the activity's agreed flags, check box fields and
 * agreeButton.
 */
package app.aboutmenu;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogParams;
import app.broadcast.DialogWrapper;
import app.popcorn.ui.DetailRow;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LegalInformationActivity;
import com.samsung.accessory.popcornmgr.R;
import feature.CountryUtil;
import popcorn.util.PopcornUtil;

/**
 * Checked listener for the diagnostic consent switch.
 */
public final class DiagnosticConsentListener implements CompoundButton.OnCheckedChangeListener {
	public final int index;
	public final LegalInformationActivity activity;

	/**
	 * Depending on country and some other conditions, progresses the user through the diagnostic consent dialog. Prevents the switch from being enabled from its initial state unless consent is obtained.
	 */
	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
		switch (this.index) {

			// for the diagnostic consent switch
			case 0 -> {
				// When this check returns true, turning the switch on needs no dialog, and turning
				// it off only stores false.
				if (com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false)) {
					if (!checked) {
						PopcornUtil.setReportDiagnosticInfo2(false);
					}
				}
				else if (checked) {
					// The switch stays off until a positive button turns it on. This revert
					// re-enters the method with checked false; the check above still fails and
					// checked is false, so nothing happens.
					this.activity.diagnosticInfoSwitch.setChecked(false);
					String agreeText;
					AlertDialogBuilder alertDialogBuilder;
					DialogWrapper dialogWrapper;
					ScrollView scrollView;
					CheckBox checkBox;
					TextView textView;
					// The country decides the dialog: China gets two separate boxes plus an
					// agree-all box, and other countries get a single agree box.
					if (CountryUtil.isChina2(CountryUtil.getCountryIsoCode())) {
						// All three consent flags start from one value, so the agree-all box
						// begins consistent with the two single boxes.
						this.activity.termsAgreed = com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false);
						this.activity.optionalAgreed = this.activity.termsAgreed;
						this.activity.privacyAgreed = this.activity.termsAgreed;
						scrollView = (ScrollView) View.inflate(this.activity, R.layout.check_box_diagnostic_info_for_china, null);
						this.activity.eulaCheckBox = (CheckBox) scrollView.findViewById(R.id.checkbox_1);
						this.activity.eulaCheckBox.setChecked(this.activity.privacyAgreed);
						(scrollView.findViewById(R.id.layout_checkbox_1)).setOnClickListener(new DiagnosticCheckClick(this.activity,0));
						textView = (TextView) scrollView.findViewById(R.id.details_1);
						// Underlines the detail texts as links.
						textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
						// The detail links open the personal information and cross-border transfer
						// dialogs through LegalInfoClickListener indices 0 and 1.
						textView.setOnClickListener(new LegalInfoClickListener(this.activity, 0));
						this.activity.privacyCheckBox = (CheckBox) scrollView.findViewById(R.id.checkbox_2);
						this.activity.privacyCheckBox.setChecked(this.activity.optionalAgreed);
						(scrollView.findViewById(R.id.layout_checkbox_2)).setOnClickListener(new DiagnosticCheckClick(this.activity,1));
						textView = (TextView) scrollView.findViewById(R.id.details_2);
						textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
						textView.setOnClickListener(new LegalInfoClickListener(this.activity, 1));
						this.activity.agreeCheckBox = (CheckBox) scrollView.findViewById(R.id.checkbox_all);
						this.activity.agreeCheckBox.setChecked(this.activity.termsAgreed);
						(scrollView.findViewById(R.id.layout_checkbox_all)).setOnClickListener(new DiagnosticCheckClick(this.activity,2));
						alertDialogBuilder = new AlertDialogBuilder(this.activity);
						alertDialogBuilder.setTitle(this.activity.getApplicationContext().getString(R.string.send_diagnostic_data));
						// The dialog is not cancelable, but the BackKeyDismissListener set on the
						// params still dismisses it on the back key without storing anything.
						alertDialogBuilder.setCancelable(false);
						alertDialogBuilder.setView(scrollView);
						((DialogParams) alertDialogBuilder.params).onKeyListener = new BackKeyDismissListener(1);
						alertDialogBuilder.setNegativeButton(this.activity.getApplicationContext().getString(R.string.diagnostic_disagree), new DialogButtonListener(this.activity, 2));
						// Only the positive button stores consent: DialogButtonListener 3 saves
						// termsAgreed and turns the switch on when it is true, while 2 only
						// cancels.
						alertDialogBuilder.setPositiveButton(this.activity.getApplicationContext().getString(R.string.diagnostic_agree), new DialogButtonListener(this.activity, 3));
						dialogWrapper = alertDialogBuilder.create();
						// On show, DialogShowListener 1 stores the positive button in agreeButton
						// and enables it only if termsAgreed is already true.
						dialogWrapper.setOnShowListener(new DialogShowListener(this.activity, dialogWrapper, 1));
						dialogWrapper.show();
					}
					else {
						if (CountryUtil.isTurkey2(CountryUtil.getCountryIsoCode())) {
							agreeText = this.activity.getString(R.string.i_agree_sending_of_diagnostic_data_optional);
						}
						else {
							agreeText = this.activity.getString(R.string.sending_of_diagnostic_data_optional);
						}
						final SpannableStringBuilder highlightDetails = DetailRow.highlightDetails(Application.instance, agreeText);
						this.activity.termsAgreed = com.bumptech.glide.e_2.B("preference_setup_wizard.report_diagnostic_info", false);
						scrollView = (ScrollView) View.inflate(this.activity, R.layout.check_box_diagnostic_info, null);
						(checkBox = (CheckBox) scrollView.findViewById(R.id.checkbox_agree)).setText(highlightDetails);
						// The box starts from the same value as termsAgreed, so OK is enabled on
						// show exactly when the box is checked.
						checkBox.setChecked(this.activity.termsAgreed);
						// Ticking the box comes back into this class's default branch, which keeps
						// termsAgreed and the OK button in step.
						checkBox.setOnCheckedChangeListener(new DiagnosticConsentListener(this.activity, 1));
						textView = (TextView) scrollView.findViewById(R.id.text_diagnostic_data);
						textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
						textView.setOnClickListener(new LegalInfoClickListener(this.activity, 7));
						alertDialogBuilder = new AlertDialogBuilder(this.activity);
						alertDialogBuilder.setTitle(this.activity.getApplicationContext().getString(R.string.send_diagnostic_data));
						alertDialogBuilder.setCancelable(false);
						alertDialogBuilder.setView(scrollView);
						((DialogParams) alertDialogBuilder.params).onKeyListener = new BackKeyDismissListener(0);
						alertDialogBuilder.setNegativeButton(this.activity.getApplicationContext().getString(R.string.cancel), new DialogButtonListener(this.activity, 0));
						// DialogButtonListener 1 saves termsAgreed and turns the switch on when it
						// is true; 0 only cancels.
						alertDialogBuilder.setPositiveButton(this.activity.getApplicationContext().getString(R.string.ok), new DialogButtonListener(this.activity, 1));
						dialogWrapper = alertDialogBuilder.create();
						dialogWrapper.setOnShowListener(new DialogShowListener(this.activity, dialogWrapper, 0));
						dialogWrapper.show();
					}
				}
			}

			// for the agree check box in the diagnostic consent dialog
			default -> {
				// This relies on DialogShowListener 0 having stored the positive button in
				// agreeButton when the dialog appeared. For example, unticking the box sets
				// termsAgreed to false and greys out OK.
				this.activity.termsAgreed = checked;
				if (this.activity.termsAgreed) {
					this.activity.agreeButton.setEnabled(true);
				} else {
					this.activity.agreeButton.setEnabled(false);
				}
			}
		}
	}

	/**
	 * @param activity activity holding the diagnostic consent switch
	 * @param index 0 for initially enabling the diagnostic data switch, otherwise for checking or unchecking the agree box in the dialog
	 */
	public DiagnosticConsentListener(final LegalInformationActivity activity, final int index) {
		this.index = index;
		this.activity = activity;
	}
}
