/*
 * Shows the dialog that asks the user to accept an updated privacy notice again, either in this
 * plain form or, through create, as its GDPR subclass. The base dialog takes its title and message
 * from getTitle and getMessage and calls onClickAgree on agreement. onClickAgree saves the current
 * privacy notice version, hands it to SOAgentServiceUtil and sends the add-device request.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pn;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.asset.PrivacyNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.ReAgreeingDialog;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

/**
 * Dialog to show privacy policy re-agreeing
 */
public class ReAgreeingDialogPn extends ReAgreeingDialog {

    /** log tag */
    private static final String TAG = "Popcorn_" + ReAgreeingDialogPn.class.getSimpleName();

    /**
     * Create Instance of ReAgreeingDialogPn or ReAgreeingDialogPnGdpr according to its category.
     * @param activity activity context of the activity showing this dialog
     * @return ReAgreeingDialogPn object
     */
    public static ReAgreeingDialogPn create(Activity activity) {
        Log.d(TAG, "create()");
        // Picks the subclass from the category check and returns it under this type, so callers
        // get the GDPR wording without knowing which class they hold.
        if(isGdprCategory()) {
            return new ReAgreeingDialogPnGdpr(activity);
        } else {
            return new ReAgreeingDialogPn(activity);
        }
    }

    public ReAgreeingDialogPn(Activity activity) {
        super(activity);
    }

    @Override
    protected CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_privacy_notice, mActivity.getString(R.string.app_name));
    }

    @Override
    protected CharSequence getMessage() {
        String text = mActivity.getString(R.string.to_continue_agree_to_out_updated_privacy_notice);
        // One link span, index 0, styled bold and wired to the privacy policy click handler.
        LinkString linkString = new LinkString(text, 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }

    @Override
    protected void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // Save first, then read back, so SOAgentServiceUtil gets exactly the stored version before
        // the add-device request is sent.
        TermsAndConditionsActivity.setPrivacyNoticeVersion(PrivacyNotice.create().getVersion());
        SOAgentServiceUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());

        sendAddDeviceToSOAgentService();
    }
}
