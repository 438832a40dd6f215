/*
 * Opens an app's notification detail screen or handles a detail row click, depending on which
 * constructor built the listener; the constructor fixes kind, and onSingleClick2 uses kind to
 * decide how to cast target and owner back. For kind 0, it looks up the item at the holder's
 * position in adapter.items and reads updater.mode to pick the host activity. It then starts
 * NotificationDetailActivity for a result, passing the item's packageName. For kind 1, it forwards
 * the click to owner, or toggles the row's checkbox when owner is null.
 */
package app.notification.listeners;

import android.content.Intent;
import android.view.View;

import app.helper.ActivityHelper;
import app.notify.NotificationAppItem;
import app.popcorn.ui.DetailRow;
import app.ui.SingleClickListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

public final class NotificationClickListener2 extends SingleClickListener {
    // 0: open the app's notification detail, 1: toggle a row or forward the click
    public final int kind;
    /**
     * NotificationViewHolder for kind 0, DetailRow for kind 1. It is cast to one of these in
     * onSingleClick2.
     */
    public final Object target;
    /**
     * NotificationListAdapter for kind 0. For kind 1 it is the ActivityHelper, which is cast to
     * View.OnClickListener at click time and may be null.
     */
    public final Object owner;

    public NotificationClickListener2(NotificationViewHolder holder, NotificationListAdapter adapter) {
        this.kind = 0;
        this.owner = adapter;
        this.target = holder;
    }

    /**
     * The listener must implement View.OnClickListener, or the cast in onSingleClick2 throws
     * ClassCastException on the first click.
     */
    public NotificationClickListener2(DetailRow row, ActivityHelper listener) {
        this.kind = 1;
        this.target = row;
        this.owner = listener;
    }

    @Override
    public void onSingleClick2(View view) {
        switch (kind) {
            case 0: {
                NotificationListAdapter adapter = (NotificationListAdapter) owner;
                NotificationCheckUpdater updater = (NotificationCheckUpdater) adapter.updater;
                ArgumentChecks.checkNotNull(updater);
                ArgumentChecks.checkNotNull(adapter.items);
                // Uses the holder's position at click time, not at bind time.
                NotificationAppItem alert = adapter.items.get(((NotificationViewHolder) target).getPosition());
                // Mode 0 hosts the detail screen in NewManageNotificationActivity, and any other
                // mode in NewNotificationActivity. Both use
                // NewManageNotificationActivity.requestCode, so the result arrives with the same
                // code either way.
                switch (updater.mode) {
                    case 0: {
                        e_2.r("Popcorn_ManageNotificationsActivity", "onClickAppSettingDetail()");
                        popcorn.util.PopcornUtil.sendEvent2("6671", "661", null, null);
                        NewManageNotificationActivity activity = (NewManageNotificationActivity) updater.host;
                        Intent a = new Intent(activity, NotificationDetailActivity.class);
                        a.putExtra("appPackageName", alert.packageName);
                        activity.startActivityForResult(a, NewManageNotificationActivity.requestCode);
                        break;
                    }
                    default: {
                        e_2.r("Popcorn_NotificationActivity", "onClickAppSettingDetail()");
                        // Same event as the mode 0 branch except the second argument, "660"
                        // instead of "661".
                        popcorn.util.PopcornUtil.sendEvent2("6671", "660", null, null);
                        NewNotificationActivity activity = (NewNotificationActivity) updater.host;
                        Intent a = new Intent(activity, NotificationDetailActivity.class);
                        ArgumentChecks.checkNotNull(alert);
                        a.putExtra("appPackageName", alert.packageName);
                        activity.startActivityForResult(a, NewManageNotificationActivity.requestCode);
                        break;
                    }
                }
                return;
            }
            default: {
                // A null owner means no external handler, so the row toggles its own checkbox.
                View.OnClickListener listener = (View.OnClickListener) owner;
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    ((DetailRow) target).checkBox.toggle();
                }
                return;
            }
        }
    }
}
