/*
 * Shows the dialog that asks the user to accept an updated end user license agreement again. The
 * base dialog builds its text from getTitle and getMessage and calls onClickAgree when the user
 * agrees. Agreeing stores the current EULA version, passes it on through SOAgentServiceUtil and
 * then sends the add-device request.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.eula;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.Log;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.soagent.SOAgentServiceUtil;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.legalnotice.stms.EulaNotice;
import com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.ReAgreeingDialog;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

/**
 * Dialog to show eula re-agreeing
 */
public class ReAgreeingDialogEula extends ReAgreeingDialog {

    /** log tag */
    private static final String TAG = "Popcorn_" + ReAgreeingDialogEula.class.getSimpleName();

    /**
     * Create Instance of ReAgreeingDialogEula.
     * @param activity activity context of the activity showing this dialog
     * @return ReAgreeingDialogEula object
     */
    public static ReAgreeingDialog create(Activity activity) {
        // Always builds the plain EULA dialog; unlike the privacy notice dialogs, there is no
        // category check here.
        Log.d(TAG, "create()");
        return new ReAgreeingDialogEula(activity);
    }

    public ReAgreeingDialogEula(Activity activity) {
        super(activity);
    }

    @Override
    protected CharSequence getTitle() {
        return mActivity.getString(R.string.updates_to_end_user_license_agreement, mActivity.getString(R.string.app_name));
    }

    @Override
    protected CharSequence getMessage() {
        // "%1$s" and "%2$s" mark the start and end of the link span
        String text = mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement,
                "%1$s", "", "%2$s");

        // The single link span, index 0, gets both bold style and the EULA click handler, so the
        // marked words read as a bold, clickable link.
        LinkString linkString = new LinkString(text, 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickEndUserLicenseAgreement);

        return linkString.toCharSequence();
    }

    @Override
    protected void onClickAgree() {
        Log.d(TAG, "onClickAgree()");

        // The version is stored first and then read back through the getter, so the value sent to
        // SOAgentServiceUtil is the one just saved; the add-device request goes out only after
        // that.
        TermsAndConditionsActivity.setEulaVersion((new EulaNotice()).getVersion());
        SOAgentServiceUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());

        sendAddDeviceToSOAgentService();
    }
}
