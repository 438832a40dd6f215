/*
 * Responds to a notification-list switch by reading the item at the holder's position from
 * adapter.items, then either applying isChecked at once or deferring it. Applying writes
 * alert.enabled, calls adapter.updater.updateCheckedItem when an updater exists, then refreshes
 * the row with adapter.updateItem. Deferring hands the position, switch and holder either to
 * NotificationListAdapter.requestPermissions or to the adapter's position, switchView and
 * viewHolder fields before openAppSettings. The adapter's permissions list is replaced on each
 * runtime-permission path. An IndexOutOfBoundsException at any stage abandons the toggle.
 */
package app.notification.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.bluetooth.CommonUtils;
import app.notify.NotificationAppItem;
import app.notify.NotificationConstants;
import app.notify.NotificationSettings;
import app.util.LogUtil;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;

import java.util.ArrayList;

/**
 * Handles a row switch in the notification list. Switching off is always applied at once.
 * Switching on may first need runtime permissions or a settings visit, depending on which
 * PACKAGE_NAMES entry the row's packageName matches.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Source of the position, the switch view and the self reference used as the row holder.
         */
        public final NotificationViewHolder holder;
        /**
         * Owns items, the optional updater, and the fields that hold a deferred toggle.
         */
        public final NotificationListAdapter adapter;

        public NotificationSwitchListener(final NotificationViewHolder holder, NotificationListAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // The position is read when the toggle fires. If the list has changed since, items.get
            // throws IndexOutOfBoundsException, and the toggle is dropped without touching any
            // NotificationAppItem.
            int position = holder.getPosition();
            LogUtil.logInt("list clicked.", position, "Popcorn_NotificationListAdapter");
            NotificationViewHolder viewHolder;

            NotificationAppItem alert = null;
            try {
                alert = adapter.items.get(position);
                // holder.self, not holder itself, is the holder passed to updateItem and stored
                // for deferred toggles.
                viewHolder = holder.self;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            boolean enabled;
            try {
                // Turning a row off needs no permission, so enabled is cleared and the row
                // refreshed straight away.
                if (!isChecked) {
                    ArgumentChecks.checkNotNull(alert);
                    alert.enabled = isChecked;
                    // On every applying path the updater is told before the row is refreshed.
                    if (adapter.updater != null) {
                        adapter.updater.updateCheckedItem(position);
                    }
                    adapter.updateItem(position, viewHolder);
                    return;
                }
                // Re-reads the same position instead of reusing alert, so this lookup is also
                // covered by the catch below.
                NotificationAppItem current = adapter.items.get(position);
                // A null item passes a null package name to isEnabled. When that returns false, every
                // package goes to the canRequestFromSettings check at the end, whatever its name.
                enabled = NotificationSettings.isEnabled(current != null ? current.packageName : null);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return;
            }

            // Captured up front for the two settings branches, which store it on the adapter.
            final SwitchCompat switchCompat = holder.switchView;
            try {
                if (enabled) {
                    NotificationAppItem current = adapter.items.get(position);
                    String packageName;
                    if (current != null) {
                        packageName = current.packageName;
                    } else {
                        packageName = null;
                    }
                    // Six entries are consulted. Entries 0 and 2 apply at once, 1 and 3 need
                    // runtime permissions, 4 and 5 depend on canRequestFromSettings, and any other
                    // package applies at once.
                    String[] strArr = NotificationConstants.PACKAGE_NAMES;
                    if (ArgumentChecks.isEqual(packageName, strArr[0])) {
                        ArgumentChecks.checkNotNull(alert);
                        alert.enabled = isChecked;
                        if (adapter.updater != null) {
                            adapter.updater.updateCheckedItem(position);
                        }
                        adapter.updateItem(position, viewHolder);
                        return;
                    } else if (ArgumentChecks.isEqual(packageName, strArr[1])) {
                        // A fresh list replaces any earlier one and is copied into strArr2 in
                        // insertion order, giving three entries: phone state, contacts, call log.
                        adapter.permissions = new ArrayList<>();
                        adapter.permissions.add("android.permission.READ_PHONE_STATE");
                        adapter.permissions.add("android.permission.READ_CONTACTS");
                        adapter.permissions.add("android.permission.READ_CALL_LOG");
                        String[] strArr2 = new String[adapter.permissions.size()];
                        int size = adapter.permissions.size();
                        for (int i = 0; i < size; i++) {
                            strArr2[i] = adapter.permissions.get(i);
                        }
                        // Three outcomes. Permissions missing and e_2.B true for this key calls
                        // requestPermissions with true. Permissions missing otherwise calls it
                        // with false. Permissions granted applies the change.
                        if (!CommonUtils.ensurePermissionsGranted(adapter.context, strArr2) && e_2.B("request_permission_miss_call", true)) {
                            e_2.r("Popcorn_NotificationListAdapter", "Request sys dialog permission....................");
                            // The key is written FALSE before the request, and true is passed to
                            // requestPermissions only on this branch.
                            e_2.D0("request_permission_miss_call", Boolean.FALSE);
                            // Returns without setting enabled; the switch and holder go to
                            // requestPermissions along with the position.
                            NotificationListAdapter.requestPermissions(adapter, position, true, strArr2, holder.switchView, holder.self);
                            return;
                        } else if (!CommonUtils.ensurePermissionsGranted(adapter.context, strArr2)) {
                            NotificationListAdapter.requestPermissions(adapter, position, false, strArr2, holder.switchView, holder.self);
                            return;
                        } else {
                            ArgumentChecks.checkNotNull(alert);
                            alert.enabled = isChecked;
                            if (adapter.updater != null) {
                                adapter.updater.updateCheckedItem(position);
                            }
                            adapter.updateItem(position, viewHolder);
                            // The only path in this method that also calls
                            // notificationService.refresh().
                            Application.notificationService.refresh();
                            return;
                        }
                    } else if (ArgumentChecks.isEqual(packageName, strArr[2])) {
                        // Handled like entry 0, with no permission step.
                        ArgumentChecks.checkNotNull(alert);
                        alert.enabled = isChecked;
                        if (adapter.updater != null) {
                            adapter.updater.updateCheckedItem(position);
                        }
                        adapter.updateItem(position, viewHolder);

                        return;
                    } else if (ArgumentChecks.isEqual(packageName, strArr[3])) {
                        // Calendar needs one permission. The grant check uses
                        // adapter.hasCalendarPermission, and strArr3 is only passed on to
                        // requestPermissions.
                        adapter.permissions = new ArrayList<>();
                        adapter.permissions.add("android.permission.READ_CALENDAR");
                        String[] strArr3 = new String[adapter.permissions.size()];
                        int size2 = adapter.permissions.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            strArr3[i2] = adapter.permissions.get(i2);
                        }
                        // Same flag pattern as the phone branch, with its own key
                        // "request_permission_calendar".
                        if (!adapter.hasCalendarPermission() && e_2.B("request_permission_calendar", true)) {
                            e_2.r("Popcorn_NotificationListAdapter", "Request sys dialog permission....................");
                            e_2.D0("request_permission_calendar", Boolean.FALSE);
                            NotificationListAdapter.requestPermissions(adapter, position, true, strArr3, holder.switchView, holder.self);
                            return;
                        } else if (!adapter.hasCalendarPermission()) {
                            NotificationListAdapter.requestPermissions(adapter, position, false, strArr3, holder.switchView, holder.self);
                            return;
                        } else {
                            ArgumentChecks.checkNotNull(alert);
                            alert.enabled = isChecked;
                            if (adapter.updater != null) {
                                adapter.updater.updateCheckedItem(position);
                            }
                            adapter.updateItem(position, viewHolder);
                            return;
                        }

                    } else if (!ArgumentChecks.isEqual(packageName, strArr[4]) ? ArgumentChecks.isEqual(packageName, strArr[5]) : true) {

                        // enabled is not set here. The adapter keeps the position, switch and
                        // holder of this row.
                        if (!NotificationSettings.canRequestFromSettings()) {
                            // Remember the pending toggle and send the user to the system settings
                            Boolean flag = Boolean.TRUE;
                            e_2.D0("request_permission_from_setting", flag);
                            e_2.D0("request_permission_message", flag);
                            // The adapter holds one deferred toggle. A later toggle reaching this
                            // code overwrites position, switchView and viewHolder.
                            adapter.position = position;
                            ArgumentChecks.checkNotNullParameter(switchCompat, "<set-?>");
                            adapter.switchView = switchCompat;
                            ArgumentChecks.checkNotNullParameter(viewHolder, "<set-?>");
                            adapter.viewHolder = viewHolder;
                            adapter.openAppSettings();
                            return;
                        } else {
                            // Settings access is already possible, so the change is applied
                            // directly.
                            ArgumentChecks.checkNotNull(alert);
                            alert.enabled = isChecked;
                            if (adapter.updater != null) {
                                adapter.updater.updateCheckedItem(position);
                            }
                            adapter.updateItem(position, viewHolder);
                            return;
                        }
                    }

                    // A package matching none of the six entries is applied with no permission
                    // step.
                    ArgumentChecks.checkNotNull(alert);
                    alert.enabled = isChecked;
                    if (adapter.updater != null) {
                        adapter.updater.updateCheckedItem(position);
                    }
                    adapter.updateItem(position, viewHolder);
                    return;
                }

                // Reached only when isEnabled returned false, whatever the package.
                if (!NotificationSettings.canRequestFromSettings()) {
                    // Remember the pending toggle and send the user to the system settings
                    Boolean flag = Boolean.TRUE;
                    e_2.D0("request_permission_from_setting", flag);
                    e_2.D0("request_permission_message", flag);
                    // Same deferral as the entry 4 and 5 branch: the adapter keeps this row's
                    // position, switch and holder until the settings visit returns.
                    adapter.position = position;
                    ArgumentChecks.checkNotNullParameter(switchCompat, "<set-?>");
                    adapter.switchView = switchCompat;
                    ArgumentChecks.checkNotNullParameter(viewHolder, "<set-?>");
                    adapter.viewHolder = viewHolder;
                    adapter.openAppSettings();
                    return;
                }

                // Settings access is already available, so the change applies as if permitted.
                ArgumentChecks.checkNotNull(alert);
                alert.enabled = isChecked;
                if (adapter.updater != null) {
                    adapter.updater.updateCheckedItem(position);
                }
                adapter.updateItem(position, viewHolder);

                return;


            } catch (IndexOutOfBoundsException e) {
                // The lookup at this stage is the re-read of the item inside the enabled branch.
                // Nothing has been written when it fails.
                e.printStackTrace();
            }
        }

    }
