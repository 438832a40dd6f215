/*
 * Handles a dialog button tap according to the action code: 0 closes the host activity, and any
 * other value opens AdultVerifyWebViewActivity for a result, then dismisses the dialog.
 */
package routine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.module.setupwizard.AdultVerifyWebViewActivity;

public final class AdultVerifyDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public AdultVerifyDialogListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
        case 0:
            activity.finish();
            break;
        default:
            Intent intent = new Intent(activity, AdultVerifyWebViewActivity.class);
            intent.putExtra("extra.client_ids", "CLIENT_ID_PLACEHOLDER");
            // The result comes back to this activity's onActivityResult under
            // AdultVerifyWebViewActivity.REQUEST_CODE.
            activity.startActivityForResult(intent, AdultVerifyWebViewActivity.REQUEST_CODE);
            dialog.dismiss();
            break;
        }
    }
}
