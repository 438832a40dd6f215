/*
 * Shows one dialog asking the user to accept both an updated EULA and an updated privacy notice,
 * with a GDPR subclass chosen in create. getMessage marks two link spans in the message text.
 * onClickAgree saves both versions, forwards them to SOAgentServiceUtil and then sends the
 * add-device request. The GDPR subclass changes only the message, so this agree path serves both
 * variants.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pneula;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.ReAgreeingDialog;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

/**
 * Dialog to show eula and pn re-agreeing
 */
public class ReAgreeingDialogPnEula extends ReAgreeingDialog {

    /** log tag */
    private static final String TAG = "Popcorn_" + ReAgreeingDialogPnEula.class.getSimpleName();

    /**
     * Create Instance of ReAgreeingDialogPnEula or ReAgreeingDialogPnEulaGdpr according to its category.
     * @param activity activity context of the activity showing this dialog
     * @return ReAgreeingDialogPnEula object
     */
    public static ReAgreeingDialogPnEula create(Activity activity) {
        Log.d(TAG, "create()");
        // The GDPR subclass is returned under this type, so callers treat both variants alike.
        if(isGdprCategory()) {
            return new ReAgreeingDialogPnEulaGdpr(activity);
        } else {
            return new ReAgreeingDialogPnEula(activity);
        }
    }

    public ReAgreeingDialogPnEula(Activity activity) {
        super(activity);
    }

    @Override
    protected CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_policies, mActivity.getString(R.string.app_name));
    }

    @Override
    protected CharSequence getMessage() {
        String text = mActivity.getString(R.string.to_continue_agree_to_our_updated_eula_and_pn);
        // The count 2 matches the two spans addressed below: index 0 is the EULA link and index 1
        // the privacy policy link, and each is made bold and clickable.
        LinkString linkString = new LinkString(text, 2);

        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickEndUserLicenseAgreement);
        linkString.addLinkSpan(1, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(1, mOnClickPrivacyPolicy);

        return linkString.toCharSequence();
    }

    @Override
    protected void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // Both versions are stored before either is read back, so SOAgentServiceUtil receives the
        // saved values, and the add-device request is sent only after both.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNotice.create().getVersion());
        TermsAndConditionsActivity.setEulaVersion((new EulaNotice()).getVersion());
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());

        sendAddDeviceToSOAgentService();
    }
}
