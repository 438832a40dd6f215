package com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions;

import android.os.Bundle;

/**
 * The regional content of the terms screen; TermsAndConditionsActivityImplFactory picks one by
 * country.
 */
public interface TermsAndConditionsActivityImpl {
    int getLayoutResourceId();

    void onCreate(Bundle savedInstanceState);

    void updateUI();

    void onClickContinue();

    void setCheckedDiagnosticData(boolean checked);
}
