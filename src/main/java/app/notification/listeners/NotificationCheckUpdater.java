/*
 * Re-syncs a notification screen after the item at a list position changes. It reads that item
 * from the host activity's appList and recomputes the select-all state from the adapter's checked
 * count. It then stores the item's status as "on" or "off" under its package name. Mode 0 expects
 * a NewManageNotificationActivity host, and any other mode expects a NewNotificationActivity. In
 * both branches ignoreSelectAllChange is raised before the select-all update and lowered only
 * after the status is stored.
 */
package app.notification.listeners;

import android.util.Log;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.notify.NotificationAppItem;
import app.notify.NotificationSettings;

public final class NotificationCheckUpdater implements CheckedItemUpdater {
    public final int mode;
    public final BaseActivity host;

    public NotificationCheckUpdater(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.host = baseActivity;
    }

    @Override
    public final void updateCheckedItem(int position) {
        switch (mode) {
            case 0: {
                com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "updateTitleCount(mNotificationTitle)");
                // The cast requires a NewManageNotificationActivity host when mode is 0; any other
                // host throws ClassCastException here.
                NewManageNotificationActivity newManageNotificationActivity = (NewManageNotificationActivity) this.host;
                NotificationAppItem item = newManageNotificationActivity.appList.get(position);
                String packageName = item.packageName;
                boolean enabled = item.enabled;
                com.bumptech.glide.e_2.r("Popcorn_ManageNotificationsActivity", "refreshSelectAllCheckBox()  " + packageName + " " + enabled);
                item.enabled = enabled;
                // A select-all handler that checks this flag, such as
                // NotificationCheckedChangeListener, returns early while it is set. So the update
                // below is not taken as a user toggle.
                newManageNotificationActivity.ignoreSelectAllChange = true;
                int checkedCount = newManageNotificationActivity.adapter.getCheckedCount();
                // Select-all is checked when the checked count equals either the adapter's total
                // or countAppCanCheck. With 7 total and 5 checkable, 5 checked gives true and 4
                // gives false.
                newManageNotificationActivity.setSelectAllChecked(checkedCount == newManageNotificationActivity.adapter.getTotalCount() || checkedCount == newManageNotificationActivity.countAppCanCheck);
                NotificationSettings.setAppNotificationStatus(item.packageName, item.enabled ? "on" : "off");
                newManageNotificationActivity.ignoreSelectAllChange = false;
                return;
            }
            default:
                com.bumptech.glide.e_2.r("Popcorn_NotificationActivity", "updateTitleCount(mNotificationTitle)");
                // For any mode other than 0, the host must be a NewNotificationActivity or this
                // cast throws.
                NewNotificationActivity newNotificationActivity = (NewNotificationActivity) this.host;
                ArrayList<NotificationAppItem> appList = newNotificationActivity.appList;
                ArgumentChecks.checkNotNull(appList);
                NotificationAppItem item = appList.get(position);
                ArgumentChecks.checkNotNull(item);
                boolean enabled = item.enabled;
                String packageName = item.packageName;
                Log.i("Popcorn_NotificationActivity", "refreshSelectAllCheckBox()  " + packageName + " " + enabled);
                item.enabled = item.enabled;
                newNotificationActivity.ignoreSelectAllChange = true;
                NotificationListAdapter notificationListAdapter = newNotificationActivity.adapter;
                ArgumentChecks.checkNotNull(notificationListAdapter);
                int checkedCount = notificationListAdapter.getCheckedCount();
                Log.i("Popcorn_NotificationActivity", "checkCount: " + checkedCount + " mCountAppCanCheck: " + newNotificationActivity.countAppCanCheck);
                // Unlike mode 0, only countAppCanCheck decides here. With countAppCanCheck 3, 3
                // checked items check select-all and 2 uncheck it.
                newNotificationActivity.setSelectAllChecked(checkedCount == newNotificationActivity.countAppCanCheck);
                // The status is stored under the item's packageName: "on" when enabled is true,
                // otherwise "off".
                NotificationSettings.setAppNotificationStatus(packageName, item.enabled ? "on" : "off");
                newNotificationActivity.ignoreSelectAllChange = false;
                return;
        }
    }
}
