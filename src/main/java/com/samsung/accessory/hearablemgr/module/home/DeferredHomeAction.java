/*
 * Runnable that stores a HomeActivity and a mode code, and when run either calls the activity's
 * runDeferredAction or calls AppUtil.startNewDeviceActivity2 on it with false.
 */
package com.samsung.accessory.hearablemgr.module.home;

import popcorn.util.AppUtil;

public final class DeferredHomeAction implements Runnable {
    public final HomeActivity mActivity;
    public final int mode;

    public DeferredHomeAction(HomeActivity homeActivity, int i) {
        this.mode = i;
        this.mActivity = homeActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        HomeActivity homeActivity = this.mActivity;
        // Only mode 0 is matched explicitly. Every other value, such as 1, takes the default
        // branch.
        switch (i) {
            case 0:
                homeActivity.runDeferredAction();
                return;
            default:
                AppUtil.startNewDeviceActivity2(homeActivity, false);
                return;
        }
    }
}
