/*
 * Check-change listener for a Dispatcher that refreshes the master checkbox and the Continue
 * button on every toggle.
 */
package setupwizard.terms;

import android.widget.CompoundButton;

public final class ToggleRefreshListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final Dispatcher presenter;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Dispatcher dispatcher = this.presenter;
        // All three branches make the same two calls, so the index has no effect on behavior.
        switch (this.index) {
            case 0:
                // The master checkbox is refreshed before the button, matching the order the other
                // row listeners use.
                dispatcher.updateMasterCheckBox();
                dispatcher.updateContinueButton();
                return;
            case 1:
                dispatcher.updateMasterCheckBox();
                dispatcher.updateContinueButton();
                return;
            default:
                dispatcher.updateMasterCheckBox();
                dispatcher.updateContinueButton();
                return;
        }
    }

    public ToggleRefreshListener(Dispatcher dispatcher, int i) {
        this.index = i;
        this.presenter = dispatcher;
    }
}
