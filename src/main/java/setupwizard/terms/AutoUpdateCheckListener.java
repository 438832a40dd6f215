/*
 * Handles toggles of the auto-update row by queuing a deferred event task with the new state and
 * then refreshing the master checkbox.
 */
package setupwizard.terms;

import android.widget.CompoundButton;

public final class AutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsConditionsPresenter presenter;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TermsConditionsPresenter termsConditionsPresenter = this.presenter;
        termsConditionsPresenter.getClass();
        // Each toggle appends another task, so switching on and then off queues two tasks, and
        // both run in order when the pending list is drained on continue.
        TermsConditionsPresenter.pendingActions.add(new DeferredSettingTask(1, z));
        termsConditionsPresenter.updateMasterCheckBox();
    }

    public AutoUpdateCheckListener(TermsConditionsPresenter termsConditionsPresenter) {
        this.presenter = termsConditionsPresenter;
    }
}
