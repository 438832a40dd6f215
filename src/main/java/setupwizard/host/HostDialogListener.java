package setupwizard.host;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;

import setupwizard.terms.ChinaTermsPresenter;

/**
 * Buttons of the terms screen's dialogs: kind 1 confirms stopping the setup and goes back to
 * choosing a device; any other kind only closes the dialog.
 */
public final class HostDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ChinaTermsPresenter presenter;

    public HostDialogListener(int kind, ChinaTermsPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            // Dismissed first so the dialog does not outlive the activity being left.
            UhmFwUtil.startNewDeviceActivity(presenter.activity, true);
        }
    }
}
