/*
 * Shows the legal information screen. It has version lines for the end user license agreement and
 * the privacy notice, plus rows that hand taps to LegalInfoClickListener. It also hosts the
 * diagnostic-info switch, seeded from e_2.B with its key and false. uniqueId is the string form of
 * an EulaVersionProvider built with 1. updateCheckBoxes is a static helper that takes the activity
 * explicitly and needs the agreement checkboxes and button assigned before it is called.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.aboutmenu.DiagnosticConsentListener;
import app.aboutmenu.LegalInfoClickListener;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import eula.EulaVersionProvider;

import helper.BroadcastUtil;

public class LegalInformationActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public Button agreeButton;
    public CheckBox agreeCheckBox;
    public LinearLayout diagnosticInfoLayout;
    public SwitchCompat diagnosticInfoSwitch;
    public CheckBox eulaCheckBox;
    public boolean privacyAgreed;
    public boolean termsAgreed;
    public CheckBox privacyCheckBox;
    public boolean optionalAgreed;
    public String uniqueId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.accessory.popcornmgr.R.layout.activity_legal_information);
        setupToolbar((Toolbar) findViewById(com.samsung.accessory.popcornmgr.R.id.toolbar));
        getTitleBar().setTitleText(getString(com.samsung.accessory.popcornmgr.R.string.about_earbuds_legal_information));
        this.uniqueId = new EulaVersionProvider(1).toString();
        this.diagnosticInfoSwitch = (SwitchCompat) findViewById(com.samsung.accessory.popcornmgr.R.id.switch_report_diagnostic_info);
        this.diagnosticInfoLayout = (LinearLayout) findViewById(com.samsung.accessory.popcornmgr.R.id.layout_report_diagnostic_info_switch);
        // The switch is seeded before DiagnosticConsentListener is attached further down, so the
        // initial value does not notify it.
        this.diagnosticInfoSwitch.setChecked(e_2.B("preference_setup_wizard.report_diagnostic_info", false));
        // The open source license entry is hidden as GONE, but its menu row still receives a click
        // listener.
        findViewById(com.samsung.accessory.popcornmgr.R.id.visible_menu_open_source_license).setVisibility(8);
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_open_source_license).setOnClickListener(new LegalInfoClickListener(this, 2));
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_samsung_legal).setOnClickListener(new LegalInfoClickListener(this, 3));
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_privacy_policy).setOnClickListener(new LegalInfoClickListener(this, 4));
        findViewById(com.samsung.accessory.popcornmgr.R.id.menu_safety_information).setOnClickListener(new LegalInfoClickListener(this, 5));
        // Changes on the switch itself go to DiagnosticConsentListener, while taps on the
        // surrounding layout go to a LegalInfoClickListener built with 6.
        this.diagnosticInfoSwitch.setOnCheckedChangeListener(new DiagnosticConsentListener(this, 0));
        this.diagnosticInfoLayout.setOnClickListener(new LegalInfoClickListener(this, 6));
        // Produces "<localized EULA title> : <version>". The result of BroadcastUtil.concat is
        // appended with the version from TermsAndConditionsActivity.getEulaVersion.
        String eulaVersionFormat = BroadcastUtil.concat("" + Application.instance.getString(com.samsung.accessory.popcornmgr.R.string.end_user_license_agreement), " : ")
                .append(TermsAndConditionsActivity.getEulaVersion()).toString();
        TextView eulaVersionLabel = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.eula_versions);
        eulaVersionLabel.setText(eulaVersionFormat);
        // Same pattern for the privacy notice: "<localized privacy policy title> : <version>".
        String privacyVersionFormat = BroadcastUtil.concat("" + Application.instance.getString(com.samsung.accessory.popcornmgr.R.string.privacy_policy), " : ")
                .append(TermsAndConditionsActivity.getPrivacyNoticeVersion()).toString();
        TextView privaVersionLabel = (TextView) findViewById(com.samsung.accessory.popcornmgr.R.id.privacy_notices_versions);
        privaVersionLabel.setText(privacyVersionFormat);
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        finish();
        return true;
    }

    /**
     * Sets all three checkboxes, and only the agree state decides whether agreeButton is enabled.
     * For example, (true, true, false) leaves the button disabled even though both documents are
     * checked.
     */
    public static void updateCheckBoxes(LegalInformationActivity activity, boolean isEulaChecked, boolean isPrivacyChecked, boolean isAgreeChecked) {
        activity.eulaCheckBox.setChecked(isEulaChecked);
        activity.privacyCheckBox.setChecked(isPrivacyChecked);
        activity.agreeCheckBox.setChecked(isAgreeChecked);
        activity.agreeButton.setEnabled(isAgreeChecked);
    }
}
