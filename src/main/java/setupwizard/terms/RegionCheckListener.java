/*
 * Change listener for the China presenter's required rows: any toggle recomputes the master
 * checkbox and whether Continue is enabled.
 */
package setupwizard.terms;

import android.widget.CompoundButton;

public final class RegionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final ChinaTermsPresenter presenter;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ChinaTermsPresenter chinaTermsPresenter = this.presenter;
        // Both branches do the same work, so the index only tells the instances apart and does not
        // change the behavior.
        switch (this.index) {
            case 0:
                chinaTermsPresenter.updateMasterCheckBox();
                chinaTermsPresenter.updateContinueButton();
                return;
            default:
                chinaTermsPresenter.updateMasterCheckBox();
                chinaTermsPresenter.updateContinueButton();
                return;
        }
    }

    public RegionCheckListener(ChinaTermsPresenter chinaTermsPresenter, int i) {
        this.index = i;
        this.presenter = chinaTermsPresenter;
    }
}
