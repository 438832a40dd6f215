/*
 * Handles clicks on the manage-notifications screen, with the constructor's mode choosing the
 * behaviour. Mode 0 logs and passes a fixed event pair to PopcornUtil.sendEvent2. Any other mode
 * flips the screen's select-all state.
 */
package app.notification.listeners;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;

import popcorn.util.PopcornUtil;

public final class ManageNotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final NewManageNotificationActivity activity;

    public ManageNotificationClickListener(NewManageNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "OnSearchClickListener()");
                PopcornUtil.sendEvent2("6679", "661", null, null);
                break;
            default:
                NewManageNotificationActivity activity = this.activity;
                // Reads the checkbox before writing, so each click sets select-all to the opposite
                // of what the box shows now.
                activity.setSelectAllChecked(!activity.selectAllCheckBox.isChecked());
                break;
        }
    }
}
