/*
 * Handles taps on the verification menu, with the action fixed at construction. Action 0 opens the
 * device info screen and 1 opens the dump log screen. Any other value shows a "Copying..." toast
 * and may copy log files through BudsLogManager.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.BudsLogManager;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDeviceInfoActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationMenuActivity;

import app.popcorn.live.Callback;

public final class VerificationClickListener implements View.OnClickListener {
    /**
     * 0 and 1 each pick a screen to open, and every other value triggers the log copy branch.
     */
    public final int action;
    public final VerificationMenuActivity activity;

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, VerificationDeviceInfoActivity.class));
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, VerificationDumpLogActivity.class));
                break;
            default:
                Callback.showToast(Application.instance, "Copying...");
                final BudsLogManager manager = BudsLogManager.getInstance();
                // The toast appears on every such click, but the copy runs only when scoped
                // storage is reported, so otherwise the toast shows and nothing is copied.
                if (BudsLogManager.isScopedStorage()) {
                    manager.copyLogFiles();
                }
                break;
        }
    }

    public VerificationClickListener(final VerificationMenuActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
}
