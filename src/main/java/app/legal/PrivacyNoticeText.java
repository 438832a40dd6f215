/*
 * Builds the combined privacy-notice and licence-agreement text for an agreement screen, with two
 * marked regions styled and linked. The two resource strings are joined by an HTML double line
 * break and wrapped in a StringWrapper created for two spans. Each region gets a StyleSpan plus
 * the inherited privacySpan or eulaSpan.
 */
package app.legal;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.agreement.AgreementState;
import app.text.StringWrapper;

import com.samsung.accessory.popcornmgr.R;

public final class PrivacyNoticeText extends AgreementState {
    @Override
    public final SpannableString getPrivacyAndEulaText() {
        Context context = this.context;
        String terms = context.getString(R.string.check_out_our_updated_privacy_notice_to_see_thow_we_manage_your_data);
        // The format arguments "%3$s", "" and "%4$s" are put into the licence string as literal
        // text.
        String eulaText = context.getString(R.string.to_continue_our_updated_end_user_license_agreement, "%3$s", "", "%4$s");
        StringWrapper usageTerms = new StringWrapper(2, terms + "<br><br>" + eulaText);
        usageTerms.applySpan(0, new StyleSpan(1));
        usageTerms.applySpan(0, privacySpan);
        usageTerms.applySpan(1, new StyleSpan(1));
        usageTerms.applySpan(1, eulaSpan);
        // The wrapper's owner field holds the built text, which is cast back to SpannableString
        // for the caller.
        return (SpannableString) usageTerms.owner;
    }

    public PrivacyNoticeText(Activity activity) {
        super(activity, 2);
    }
}
