package runnable;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

/**
 * The two posted steps of the last setup screen: kind 0 ends the wizard, any other kind starts
 * the completion animation.
 */
public final class SetupRunnable implements Runnable {
    public final YouAreAllSetActivity activity;
    public final int kind;

    public SetupRunnable(YouAreAllSetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.finishSetupWizard2();
                return;
            default:
                if (activity.animationView != null) {
                    activity.animationView.playAnimation();
                }
                return;
        }
    }
}
