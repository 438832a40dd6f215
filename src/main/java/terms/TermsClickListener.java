/*
 * Holds the consent activity and a kind chosen at construction. Each tap reaches onSingleClick2,
 * which switches on that kind to open the notice activity, finish the screen, or hand over to the
 * activity's continueToNextStep.
 */
package terms;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.setupwizard.NoticeDiagnosticInfoActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.termsandconditions.UsePersonalInformationForActivity;

import app.ui.SingleClickListener;

/**
 * Taps on the consent screen: kind 0 opens the diagnostic data notice, 1 cancels the screen, any
 * other kind continues to the last setup step.
 */
public final class TermsClickListener extends SingleClickListener {
    public final UsePersonalInformationForActivity activity;
    public final int kind;

    public TermsClickListener(UsePersonalInformationForActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSingleClick2(View view) {
        // Any kind other than 0 or 1, such as 2, falls into the default branch, so it continues
        // setup rather than failing.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, NoticeDiagnosticInfoActivity.class));
                return;
            case 1:
                // Cancel and continue are logged under the activity's tag before they act, so the
                // log shows which button was pressed.
                e_2.r("Popcorn_UsePersonalInformationForActivity", "onClickCancel()");
                activity.finish();
                return;
            default:
                e_2.r("Popcorn_UsePersonalInformationForActivity", "onClickContinue()");
                activity.continueToNextStep();
                return;
        }
    }
}
