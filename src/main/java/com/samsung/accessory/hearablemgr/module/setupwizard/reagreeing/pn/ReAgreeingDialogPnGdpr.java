package com.samsung.accessory.hearablemgr.module.setupwizard.reagreeing.pn;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.module.setupwizard.util.LinkString;

/**
 * Dialog to show privacy notice re-agreeing for gdpr category.
 */
public class ReAgreeingDialogPnGdpr extends ReAgreeingDialogPn {

    public ReAgreeingDialogPnGdpr(Activity activity) {
        super(activity);
    }

    /**
     * Only the message differs from the parent: it tells where to read how the data is managed.
     */
    @Override
    protected CharSequence getMessage() {
        String text = mActivity.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        LinkString linkString = new LinkString(text, 1);
        linkString.addLinkSpan(0, new StyleSpan(Typeface.BOLD));
        linkString.addLinkSpan(0, mOnClickPrivacyPolicy);
        return linkString.toCharSequence();
    }
}
