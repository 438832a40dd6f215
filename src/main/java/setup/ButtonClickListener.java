package setup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.MoreUsefulFeaturesActivity;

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

    /**
     * Ends the account step: the more useful features follow, and the result of the steps after
     * it goes to whoever started this one.
     */
    public static void nextStep(Activity activity) {
        activity.startActivity(new Intent(activity, MoreUsefulFeaturesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        activity.finish();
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
                nextStep(activity);
                return;
        }
    }
}
