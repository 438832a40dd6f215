package app.setupwizard;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

/**
 * A step of the last setup-wizard screen posted from its connection receiver. Kind 4 (the
 * earbuds became ready, or disconnected, after the wizard was marked done) ends the wizard.
 */
public final class ActivityTask implements Runnable {
    public final YouAreAllSetActivity activity;
    public final int kind;

    public ActivityTask(YouAreAllSetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            activity.finishSetupWizard2();
        }
    }
}
