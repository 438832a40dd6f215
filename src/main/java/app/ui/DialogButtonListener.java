/*
 * Closes a dialog when one of its buttons is pressed, choosing between dismiss and cancel by the
 * action code fixed at construction. The button index Android passes to onClick is ignored; only
 * the action code matters.
 */
package app.ui;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.tipsmanual.TipsAndUserManualActivity;

import app.common.DialogHelper;
import app.popcorn.settings.WidgetSettingBaseActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Action code selecting the branch in onClick; codes 0 to 11 have explicit cases, and every
     * other value, such as 12 or -1, falls to the default branch.
     */
    public final int action;

    public DialogButtonListener(int i) {
        action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
            case 6:
            case 9:
            case 10:
                // dismiss closes the dialog without invoking its cancel listener, unlike the
                // cancel branches below.
                dialogInterface.dismiss();
                return;
            case 1: {
                int defaultValue = WidgetSettingBaseActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            }
            case 2:
                // cancel runs the dialog's OnCancelListener, if one is set, and then dismisses it,
                // so code that reacts to cancellation fires here.
                dialogInterface.cancel();
                return;
            case 3: {
                int requestCode = FitTestActivity.UNSET_STATE;
                dialogInterface.cancel();
                return;
            }
            case 4: {
                int requestCode = GyroCalibrationActivity.requestCode;
                dialogInterface.cancel();
                return;
            }
            case 5: {
                int requestCode = GyroCalibrationActivity.requestCode;
                dialogInterface.dismiss();
                return;
            }
            case 7:
            case 8: {
                int requestCode = TermsAndConditionsActivity.REQUEST_NEXT;
                dialogInterface.cancel();
                return;
            }
            case 11: {
                int requestCode = DialogHelper.requestCode;
                dialogInterface.cancel();
                return;
            }
            default: {
                int requestCode = TipsAndUserManualActivity.requestCode;
                dialogInterface.cancel();
                return;
            }
        }
    }
}
