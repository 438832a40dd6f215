/*
 * Runs dismiss cleanup chosen by type: type 0 hides the soft keyboard for the about-earbuds rename
 * dialog. Any other type clears the terms screen's stored notification-access dialog.
 */
package app.aboutmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import base.AppActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final AppActivity target;

    public DismissListener(AppActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.type) {
            case 0: {
                // The target is cast to the activity its type implies, so a target that does not
                // match the type throws ClassCastException.
                AboutEarbudsActivity activity = (AboutEarbudsActivity) target;
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(activity.editButton.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                return;
            }
            default:
                // After dismissal the stored dialog field is set to null so it no longer refers to
                // the closed dialog.
                com.bumptech.glide.e_2.r("Popcorn_TermsAndConditionsActivity", "showAllowNotificationAccessDialog() : onDismiss()");
                ((TermsAndConditionsActivity) target).mDialogAllowNotificationAccess = null;
                return;
        }
    }
}
