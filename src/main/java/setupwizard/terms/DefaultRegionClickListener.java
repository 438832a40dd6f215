package setupwizard.terms;

import android.view.View;

import app.ui.SingleClickListener;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

/**
 * Link targets for the modes other than 0 and 1 by index: 0 diagnostic data, 1 and 3 terms, 2 and
 * 4 privacy notice, any other value permissions. 3 and 4 serve the TalkBack link row.
 */
public final class DefaultRegionClickListener extends SingleClickListener {
    public final int index;
    public final RegionalTermsPresenter presenter;

    public DefaultRegionClickListener(RegionalTermsPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onSingleClick2(View view) {
        TermsAndConditionsActivity activity = (TermsAndConditionsActivity) presenter.host;
        switch (index) {
            case 0:
                activity.onClickReportDiagnosticInfo();
                return;
            case 1:
            case 3:
                activity.onClickEULA();
                return;
            case 2:
            case 4:
                activity.onClickPrivacyPolicy();
                return;
            default:
                activity.onClickPermissions();
                return;
        }
    }
}
