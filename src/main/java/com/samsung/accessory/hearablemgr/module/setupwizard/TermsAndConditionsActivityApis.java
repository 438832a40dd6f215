/*
 * Callbacks the terms-screen impl uses to reach its host activity: opening each notice or info
 * screen, and getting the Continue and cancel controls.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.widget.Button;
import android.widget.TextView;

public interface TermsAndConditionsActivityApis {

    void onClickPrivacyPolicy();
    void onClickEULA();
    void onClickPermissions();
    void onClickReportDiagnosticInfo();
    void onClickAUFGalaxyBudsInfor();
    void onClickAUFGalaxyWearableInfor();

    Button getContinueButton();
    TextView getCancelButton();
}
