/*
 * Consent screen for sending diagnostic data during setup. The personal-info checkbox row holds
 * the choice and the "all" row mirrors it. The continue button is enabled only while the box is
 * checked, and onResume resynchronizes all three each time the screen shows. Cancel, continue and
 * the personal-info row route through TermsClickListener with codes 1, 2 and 0. A RESULT_OK from
 * any activity started from here is passed back before this screen closes.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import com.samsung.accessory.hearablemgr.module.base.OrientationPolicyActivity;
import callbacks.ActivityHelper;
import callbacks.CheckedChangeListener;
import helper.Callback;
import terms.TermsClickListener;
import app.popcorn.ui.DetailRow;

public class UsePersonalInformationForActivity extends OrientationPolicyActivity {

    public static final int DEFAULT_VALUE = 0;
    public Callback consentHelper;
    public TextView descriptionText;
    public Button continueButton;
    public DetailRow allItem;
    public DetailRow personalInfoItem;
    public TextView titleText;

    @Override
    public final void finish() {
        super.finish();
        // Every finish, including the one in onActivityResult, closes with the fade-in/fade-out
        // pair instead of the default transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        e_2.r("Popcorn_UsePersonalInformationForActivity", "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        // requestCode is not checked: any child returning -1 (RESULT_OK) makes this screen report
        // RESULT_OK and close, while any other result leaves it open.
        if (resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        e_2.r("Popcorn_UsePersonalInformationForActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_use_personal_information_for);
        this.titleText = (TextView) findViewById(R.id.text_title);
        this.descriptionText = (TextView) findViewById(R.id.text_description);
        // The personal-info row gets a checked-change listener and a click listener but no first
        // listener, while the all row gets only an ActivityHelper; onResume keeps the two rows in
        // step.
        this.personalInfoItem = new DetailRow(findViewById(R.id.checkbox_item_personal_info), R.string.diagnostic_for_china_description_2, null, new CheckedChangeListener(8, this), new TermsClickListener(this, 0));
        this.allItem = new DetailRow(findViewById(R.id.checkbox_item_all), R.string.diagnostic_for_china_All, new ActivityHelper(10, this), null, null);
        ((TextView) findViewById(R.id.text_cancel)).setOnClickListener(new TermsClickListener(this, 1));
        Button button = (Button) findViewById(R.id.button_continue);
        this.continueButton = button;
        button.setOnClickListener(new TermsClickListener(this, 2));
        // false is the default passed along with the diagnostic-info key; the answer seeds the
        // personal-info row, and onResume then copies it to the all row and the button.
        boolean checked = e_2.B("preference_setup_wizard.report_diagnostic_info", false);
        this.personalInfoItem.setChecked(checked);
    }

    /**
     * The diagnostic data choice goes with the user to the last setup step.
     */
    public final void continueToNextStep() {
        TermsAndConditionsActivityImplAbstract.continueToNextStep(this, this.personalInfoItem.isChecked());
    }

    @Override
    public final void onResume() {
        e_2.r("Popcorn_UsePersonalInformationForActivity", "onResume()");
        super.onResume();
        e_2.r("Popcorn_UsePersonalInformationForActivity", "updateUI()");
        this.titleText.setText(getString(R.string.use_personal_information_for, getString(R.string.sending_of_diagnostic_data)));
        this.descriptionText.setText(getString(R.string.is_a_secondary_function, getString(R.string.sending_of_diagnostic_data)) + "\n");
        this.personalInfoItem.setDetailText();
        // Example: with personal info unchecked, the all row shows unchecked and continue is
        // disabled, so the user cannot move on without consenting.
        this.allItem.setChecked(this.personalInfoItem.isChecked());
        this.continueButton.setEnabled(this.personalInfoItem.isChecked());
    }
}
