/*
 * Gives the combined EULA and privacy notice dialog a GDPR message in two paragraphs joined by two
 * line break tags: the privacy notice paragraph comes first and the EULA paragraph second. Title,
 * agreement handling and creation are inherited from ReAgreeingDialogPnEula.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pneula;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

/**
 * Dialog to show eula and pn re-agreeing for gdpr category.
 */
public class ReAgreeingDialogPnEulaGdpr extends ReAgreeingDialogPnEula {

    /** log tag */
    private static final String TAG = "Popcorn_" + ReAgreeingDialogPnEulaGdpr.class.getSimpleName();

    public ReAgreeingDialogPnEulaGdpr(Activity activity) {
        super(activity);
    }

    @Override
    protected CharSequence getMessage() {
        // second paragraph uses "%3$s" and "%4$s" as markers of the second link span
        String text = mActivity.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data)
                + "<br><br>"
                + mActivity.getString(R.string.to_continue_our_updated_end_user_license_agreement,
                "%3$s", "", "%4$s");
        // Span order follows paragraph order here, so index 0 is the privacy policy link and index
        // 1 the EULA link, the reverse of the parent class.
        LinkString linkString = new LinkString(text, 2);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        linkString.addLinkSpan(1, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(1, mOnClickEndUserLicenseAgreement);
        return linkString.toCharSequence();
    }
}
