/*
 * Mirrors the cover's switch state into the coverOpen field of the NotificationCoreService passed
 * at construction, so the service can read the latest cover position.
 */
package app.notify;

import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

public final class CoverStateListener extends ScoverManager.StateListener {
    public final NotificationCoreService service;

    public CoverStateListener(NotificationCoreService notificationCoreService) {
        this.service = notificationCoreService;
    }

    @Override // com.samsung.android.sdk.cover.ScoverManager.StateListener
    public final void onCoverStateChanged(ScoverState state) {
        com.bumptech.glide.e_2.r("Popcorn_NotificationCoreService", "cover = " + state.getSwitchState());
        // A true switch state sets coverOpen to true and false sets it to false, overwriting any
        // earlier value.
        if (state.getSwitchState()) {
            this.service.coverOpen = true;
        } else {
            this.service.coverOpen = false;
        }
    }
}
