/*
 * Click handler for the standard terms screen in mode 0. Its index order differs from
 * RegionalClickListener, so the same index can open a different page.
 */
package setupwizard.terms;

import android.view.View;

import app.ui.SingleClickListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class UsaClickListener extends SingleClickListener {
    public final int index;
    public final RegionalTermsPresenter presenter;

    @Override
    public final void onSingleClick2(View view) {
        RegionalTermsPresenter presenter = this.presenter;
        // 0 opens diagnostic information, 1 the privacy policy, 2 the EULA, and 3 or any other
        // index opens permissions.
        switch (this.index) {
            case 0:
                ((TermsAndConditionsActivity) presenter.host).onClickReportDiagnosticInfo();
                return;
            case 1:
                ((TermsAndConditionsActivity) presenter.host).onClickPrivacyPolicy();
                return;
            case 2:
                ((TermsAndConditionsActivity) presenter.host).onClickEULA();
                return;
            default:
                ((TermsAndConditionsActivity) presenter.host).onClickPermissions();
                return;
        }
    }

    public UsaClickListener(RegionalTermsPresenter regionalTermsPresenter, int i) {
        this.index = i;
        this.presenter = regionalTermsPresenter;
    }
}
