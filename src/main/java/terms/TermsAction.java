package terms;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import callback.ResultCallback;
import setup.SetupConfig;

/**
 * Steps of the age check behind the terms' continue button. Kind 0 receives the account profile
 * check: on success the terms go on, otherwise the age is verified on the web. Kind 1 runs when no
 * account is signed in and starts that web verification, whose result the terms screen handles.
 */
public final class TermsAction extends ResultCallback implements SetupConfig {
    public final TermsAndConditionsActivity activity;

    public TermsAction(TermsAndConditionsActivity activity, int kind) {
        super(kind);
        this.activity = activity;
    }

    @Override
    public final void onError(String errorMessage) {
        if (errorMessage == null) {
            activity.onClickButtonContinueStart(true);
            return;
        }
        run();
    }

    @Override
    public final void run() {
        activity.startActivityForResult(new Intent(activity, AdultVerifyWebViewActivity.class), AdultVerifyWebViewActivity.REQUEST_CODE);
    }
}
