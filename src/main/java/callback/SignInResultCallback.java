package callback;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.samsung.accessory.hearablemgr.module.setupwizard.ElsaNorActivity;

import profile.util.ElsaNorLog;
import setup.ButtonClickListener;

/**
 * A completed sign-in ends the account step of the setup wizard, as a skip does; a cancelled one
 * leaves the step open for another try or a skip.
 */
public final class SignInResultCallback implements ActivityResultCallback<Integer> {
    public final ElsaNorActivity activity;

    public SignInResultCallback(ElsaNorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Integer resultCode) {
        ElsaNorLog.logInfo("ElsaNorActivity", "sign-in result : " + resultCode);
        if (resultCode != null && resultCode == Activity.RESULT_OK) {
            ButtonClickListener.nextStep(activity);
        }
    }
}
