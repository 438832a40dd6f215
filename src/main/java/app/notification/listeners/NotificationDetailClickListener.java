/*
 * Handles clicks on the notification detail screen, with the branch chosen by mode. Mode 0 does
 * nothing. Modes 1 and 2 turn read-out summary on and off. Mode 3 toggles the allow switch, shows
 * or hides the settings to match, and stores the app's status. Any other mode opens a two-choice
 * repeat popup anchored to the clicked view, preselected from the call_repeat value.
 */
package app.notification.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;
import com.samsung.accessory.popcornmgr.R;

import app.common.Callback;
import app.notify.NotificationSettings;
import app.ui.ListItemView;
import app.widget.ClickListener;
import popcorn.util.PopcornUtil;

public final class NotificationDetailClickListener implements View.OnClickListener {
    public final int mode;
    public final NotificationDetailActivity activity;

    public NotificationDetailClickListener(NotificationDetailActivity notificationDetailActivity, int mode) {
        this.mode = mode;
        this.activity = notificationDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 consumes the click without any action.
                return;
            case 1:
                this.activity.setReadOutSummary(true);
                return;
            case 2:
                this.activity.setReadOutSummary(false);
                return;
            case 3:
                // Visibility is decided from the state before the toggle. Unchecked means the
                // switch is about to turn on, so settings become VISIBLE; checked means it turns
                // off, so they become GONE.
                if (!this.activity.allowSwitch.isChecked()) {
                    this.activity.setSettingsVisibility(View.VISIBLE);
                } else {
                    this.activity.setSettingsVisibility(View.GONE);
                }
                SwitchCompat switchCompat = this.activity.allowSwitch;
                switchCompat.setChecked(true ^ switchCompat.isChecked());
                // The stored status follows the new switch state: "on" after turning on, "off"
                // after turning off.
                NotificationSettings.setAppNotificationStatus(this.activity.packageName, this.activity.allowSwitch.isChecked() ? "on" : "off");
                // The last argument is "b" when the app is now allowed and "a" when it is not.
                PopcornUtil.sendEvent2("6655", "670", null, this.activity.allowSwitch.isChecked() ? "b" : "a");
                return;
            default:
                // Index 0 is repeat once and index 1 is do not repeat. The preselected index is 0
                // when callRepeat is true and 1 otherwise.
                String[] items = {this.activity.getString(R.string.repeat_once), this.activity.getString(R.string.do_not_repeat)};
                boolean callRepeat = com.bumptech.glide.e_2.B("preference_notification.call_repeat", true);
                NotificationDetailActivity detailActivity = this.activity;
                // The popup is stored on the activity so that the dismiss listener and callback
                // set next, and later code, can reach it.
                detailActivity.listItemView = new ListItemView(detailActivity, view, items, callRepeat ? 0 : 1);
                ((PopupWindow) detailActivity.listItemView.popupWindow).setOnDismissListener(new ClickListener(2, this));
                this.activity.listItemView.callback = new Callback(12, this);
                this.activity.listItemView.show();
                return;
        }
    }
}
