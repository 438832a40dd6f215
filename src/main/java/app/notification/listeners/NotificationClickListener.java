/*
 * Handles clicks on the notification screen, with the branch chosen by mode. Mode 0 hides the
 * search view and passes an event pair to PopcornUtil.sendEvent2. Mode 1 toggles the ignore
 * switch, so a click on its panel flips it. Any other mode inverts the select-all switch through
 * setSelectAllChecked.
 */
package app.notification.listeners;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import popcorn.util.PopcornUtil;

public final class NotificationClickListener implements View.OnClickListener {
    /**
     * 0 hides the search view, 1 toggles the ignore switch, and any other value inverts
     * select-all.
     */
    public final int mode;
    public final NewNotificationActivity activity;

    public NotificationClickListener(NewNotificationActivity newNotificationActivity, int mode) {
        this.mode = mode;
        this.activity = newNotificationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                Log.i("Popcorn_NotificationActivity", "OnSearchClickListener()");
                View searchView = this.activity.searchView;
                ArgumentChecks.checkNotNull(searchView);
                // GONE, not INVISIBLE, so the hidden search view also takes no layout space.
                searchView.setVisibility(View.GONE);
                PopcornUtil.sendEvent2("6679", "660", null, null);
                break;
            case 1:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                Log.i("Popcorn_NotificationActivity", "mIgnoreEnablePanel.onClick");
                CompoundButton compoundButton = this.activity.ignoreSwitch;
                ArgumentChecks.checkNotNull(compoundButton);
                // The current state is read first so that the switch can be set to its opposite.
                boolean isChecked = compoundButton.isChecked();
                SwitchCompat switchCompat = this.activity.ignoreSwitch;
                ArgumentChecks.checkNotNull(switchCompat);
                switchCompat.setChecked(!isChecked);
                break;
            default:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                CompoundButton selectAllButton = this.activity.selectAllSwitch;
                ArgumentChecks.checkNotNull(selectAllButton);
                // Same inversion as ManageNotificationClickListener's default branch, but it reads
                // selectAllSwitch instead of a checkbox.
                this.activity.setSelectAllChecked(!selectAllButton.isChecked());
                break;
        }
    }
}
