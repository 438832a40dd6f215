/*
 * Click handler for the standard terms screen in mode 1, which maps a fixed index to a host
 * action.
 */
package setupwizard.terms;

import android.view.View;

import app.ui.SingleClickListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class RegionalClickListener extends SingleClickListener {
    public final int index;
    public final RegionalTermsPresenter presenter;

    @Override
    public final void onSingleClick2(View view) {
        RegionalTermsPresenter regionalTermsPresenter = this.presenter;
        switch (this.index) {
            // Index 0 is attached to the diagnostic-data row's detail click.
            case 0:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickReportDiagnosticInfo();
                return;
            case 1:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickEULA();
                return;
            case 2:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickPrivacyPolicy();
                return;
            // Indexes 3 and 4 are set on the separate link views that appear when TalkBack is on.
            // They repeat the EULA and privacy actions of indexes 1 and 2.
            case 3:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickEULA();
                return;
            case 4:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickPrivacyPolicy();
                return;
            // Index 5, used for the permissions text, and any other index open permissions.
            default:
                ((TermsAndConditionsActivity) regionalTermsPresenter.host).onClickPermissions();
                return;
        }
    }

    public RegionalClickListener(RegionalTermsPresenter regionalTermsPresenter, int i) {
        this.index = i;
        this.presenter = regionalTermsPresenter;
    }
}
