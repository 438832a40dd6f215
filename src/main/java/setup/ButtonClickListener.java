package setup;

import android.app.Activity;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;

import profile.util.ElsaNorLog;

/**
 * Buttons of the account step: kind 0 signs in, any other kind skips the step.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ElsaNorActivity activity;
    public final int kind;

    public ButtonClickListener(ElsaNorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ElsaNorLog.logInfo("ElsaNorActivity", "onClick() : sign in");
                activity.signInLauncher.launch(null);
                return;
            default:
                ElsaNorLog.logInfo("ElsaNorActivity", "onClick() : skip");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
        }
    }
}
