/*
 * Routes clicks on the China terms screen by the index fixed at construction: 0 opens the
 * personal-information dialog, 1 asks whether to stop setup, 2 and 3 open the legal documents
 * through the host, and any other index opens permissions. The presenter keeps both dialogs so
 * that a repeat tap can see whether one is already on screen.
 */
package setupwizard.terms;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogWrapper;
import app.dialog.Callback;
import app.ui.DialogButtonListener;
import app.ui.SingleClickListener;
import setupwizard.host.HostDialogListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.popcornmgr.R;

public final class ChinaClickListener extends SingleClickListener {
    public final int index;
    public final ChinaTermsPresenter presenter;

    @Override
    public final void onSingleClick2(View view) {
        ChinaTermsPresenter presenter = this.presenter;
        // The index picks the action, so each view gets its own listener instance, and the value
        // must match the one used when the view was bound.
        switch (this.index) {
            case 0:
                Callback infoDialog = presenter.personalInfoDialog;
                // A new dialog is built only when none exists or the previous one is no longer
                // showing, so a second tap while it is open does nothing.
                if (infoDialog == null || !((Dialog) infoDialog.dialog).isShowing()) {
                    presenter.personalInfoDialog = new Callback(presenter.activity,
                            presenter.activity.getString(R.string.collection_and_use_of_personal_information),
                            presenter.activity.getString(R.string.china_msg_basic_personal_info_1) + "\n" + presenter.activity.getString(R.string.china_msg_basic_personal_info_2));
                    ((Dialog) presenter.personalInfoDialog.dialog).show();
                    return;
                }
                return;
            case 1:
                DialogWrapper stopDialog = presenter.stopDialog;
                // If a stop dialog is already showing, it is left alone and the extra tap is only
                // logged.
                if (stopDialog != null && stopDialog.isShowing()) {
                    Log.w("Popcorn_TermsAndConditionsActivityImplChina", "showStopDialog() : " + presenter.stopDialog.isShowing());
                    return;
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(presenter.activity);
                // The device-name string is substituted into the stop-setup message format.
                builder.setMessage(presenter.activity.getString(R.string.stop_setup, presenter.activity.getString(R.string.device_name)));
                builder.setPositiveButton(R.string.ok, new HostDialogListener(1, presenter));
                builder.setNegativeButton(R.string.cancel, new DialogButtonListener(11));
                // Storing the shown dialog lets the check above detect it on the next tap.
                presenter.stopDialog = builder.show();
                return;
            case 2:
                ((TermsAndConditionsActivity) presenter.host).onClickEULA();
                return;
            case 3:
                ((TermsAndConditionsActivity) presenter.host).onClickPrivacyPolicy();
                return;
            // Index 4, which the presenter uses for the permissions link, and any index not listed
            // above end up here.
            default:
                ((TermsAndConditionsActivity) presenter.host).onClickPermissions();
                return;
        }
    }

    public ChinaClickListener(ChinaTermsPresenter chinaTermsPresenter, int i) {
        this.index = i;
        this.presenter = chinaTermsPresenter;
    }
}
