/*
 * Finishes the given activity whenever its dialog is dismissed; both branches of the action switch
 * do the same, so the action value does not change the outcome.
 */
package routine;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Activity activity;

    public FinishOnDismissListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (action) {
        case 0:
            activity.finish();
            break;
        default:
            activity.finish();
            break;
        }
    }
}
