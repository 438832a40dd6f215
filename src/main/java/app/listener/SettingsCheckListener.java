/*
 * Reacts to switch changes on four different screens, chosen by kind. Kind 1 updates the touchpad
 * toggle and sends it to the earbuds. Kind 2 applies a select-all switch to every notification
 * item except "incoming call". Kind 3 turns notifications for one app on or off, asking for
 * permissions or notification access first when needed. Any other kind saves the automatic update
 * download setting. Kinds 1 to 3 cast target to their own activity type, so a kind must be paired
 * with the matching activity.
 */
package app.listener;

import android.content.ComponentName;
import android.widget.CompoundButton;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.notification.NotificationDetailActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.base.BaseActivity;
import app.bluetooth.CommonUtils;
import app.fota.message.ModeToggleMessage;
import app.notify.NotificationConstants;
import app.notify.NotificationSettings;
import app.text.BroadcastUtil;
import app.util.NotificationAccessUtil;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity target;

    public SettingsCheckListener(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.target = baseActivity;
    }

    @Override
    // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Holds the switch state as 1 or 0 for the status write below.
        int i;
        // A shared loop index for kinds 2 and 3. It starts at 0 on each call.
        int i2 = 0;
        // kind selects which screen's switch this listener serves
        switch (this.kind) {
            // Although it is listed first, default matches every kind other than 1, 2 and 3,
            // including 0.
            default:
                e_2.r("Popcorn_SoftwardUpdateActivity", "onCheckedChanged - " + z);
                e_2.r("Popcorn_WFotaUtil", "setDownloadUpdateAutomatically(): " + z);
                // The automatic download preference is stored under the last Bluetooth address, so
                // each device keeps its own value.
                e_2.G0("preference_fota_process.download_update_automatically", z, popcorn.util.PopcornUtil.getLastBtAddress(), false);
                if (z) {
                    i = 1;
                } else {
                    i = 0;
                }
                // For example, switching it on stores status "7002" as 1, and switching it off
                // stores 0.
                popcorn.util.PopcornUtil.setStatusInt2(i, "7002");
                break;
            case 1:
                TouchpadActivity touchpadActivity = (TouchpadActivity) this.target;
                // While suppressCheckedChange is true the change is ignored: touchpadSettings is
                // not updated and no message is sent.
                if (!touchpadActivity.suppressCheckedChange) {
                    // The local setting is updated first, and then a ModeToggleMessage with 0 and
                    // the new state is sent through coreService.
                    touchpadActivity.touchpadSettings.toggleEnabled = z;
                    Application.coreService.sendMessage(new ModeToggleMessage(0, z));
                }
                break;
            case 2:
                e_2.r("Popcorn_ManageNotificationsActivity", "onResume()::select all click." + compoundButton.getTag());
                NewManageNotificationActivity newManageNotificationActivity = (NewManageNotificationActivity) this.target;
                if (!newManageNotificationActivity.suppressCheckedChange) {
                    // The item named "incoming call" is skipped, so its enabled flag and its
                    // stored preference are left unchanged.
                    while (i2 < newManageNotificationActivity.notificationItems.size()) {
                        String packageName = newManageNotificationActivity.notificationItems.get(i2).packageName;
                        if (!Objects.equals(packageName, "incoming call")) {
                            newManageNotificationActivity.notificationItems.get(i2).enabled = z;
                            // Each preference key is "vn_enable_" followed by the package name,
                            // with the value "on" or "off", stored under the last Bluetooth
                            // address.
                            e_2.G0(BroadcastUtil.concat("vn_enable_", packageName), z ? "on" : "off", popcorn.util.PopcornUtil.getLastBtAddress(), false);
                        }
                        i2++;
                    }
                    // The list is redrawn once, after all items have changed.
                    newManageNotificationActivity.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            case 3:
                // Turning the switch off always calls setNotificationAllowed(false) directly.
                // Turning it on may first need runtime permissions or notification access. On
                // those request paths this listener does not call setNotificationAllowed.
                if (z) {
                    NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) this.target;
                    // Packages at SPECIAL_APPS indexes 0 to 5 each have their own rule. Any other
                    // package falls through to the notification access check further down.
                    if (NotificationSettings.isSpecialApp(notificationDetailActivity.packageName)) {
                        if (NotificationConstants.SPECIAL_APPS[0].equals(notificationDetailActivity.packageName)) {
                            notificationDetailActivity.setNotificationAllowed(z);
                        } else if (NotificationConstants.SPECIAL_APPS[1].equals(notificationDetailActivity.packageName)) {
                            // pendingList is rebuilt on every click and then copied into a
                            // permissions array of the same length, here three entries.
                            notificationDetailActivity.pendingList = new ArrayList<>();
                            notificationDetailActivity.pendingList.add("android.permission.READ_PHONE_STATE");
                            notificationDetailActivity.pendingList.add("android.permission.READ_CONTACTS");
                            notificationDetailActivity.pendingList.add("android.permission.READ_CALL_LOG");
                            notificationDetailActivity.permissions = new String[notificationDetailActivity.pendingList.size()];
                            while (i2 < notificationDetailActivity.pendingList.size()) {
                                notificationDetailActivity.permissions[i2] = notificationDetailActivity.pendingList.get(i2);
                                i2++;
                            }
                            // Only the branch gated by the "request_permission_miss_call" key
                            // calls requestPermissionsOrShowDialog with true, and that branch passes false
                            // for the key first. Any other click with missing permissions gets
                            // false.
                            if (!CommonUtils.ensurePermissionsGranted(notificationDetailActivity.self, notificationDetailActivity.permissions) && e_2.B("request_permission_miss_call", true)) {
                                e_2.r("Popcorn_NotificationDetailActivity", "Request sys dialog permission....................");
                                e_2.D0("request_permission_miss_call", false);
                                NotificationDetailActivity.requestPermissionsOrShowDialog(notificationDetailActivity, true, notificationDetailActivity.permissions);
                            } else if (CommonUtils.ensurePermissionsGranted(notificationDetailActivity.self, notificationDetailActivity.permissions)) {
                                notificationDetailActivity.setNotificationAllowed(z);
                            } else {
                                NotificationDetailActivity.requestPermissionsOrShowDialog(notificationDetailActivity, false, notificationDetailActivity.permissions);
                            }
                        } else if (NotificationConstants.SPECIAL_APPS[2].equals(notificationDetailActivity.packageName)) {
                            notificationDetailActivity.setNotificationAllowed(z);
                        } else if (NotificationConstants.SPECIAL_APPS[3].equals(notificationDetailActivity.packageName)) {
                            // This app needs only one runtime permission, so permissions ends up
                            // holding a single entry.
                            notificationDetailActivity.pendingList = new ArrayList<>();
                            notificationDetailActivity.pendingList.add("android.permission.READ_CALENDAR");
                            notificationDetailActivity.permissions = new String[notificationDetailActivity.pendingList.size()];
                            while (i2 < notificationDetailActivity.pendingList.size()) {
                                notificationDetailActivity.permissions[i2] = notificationDetailActivity.pendingList.get(i2);
                                i2++;
                            }
                            // Follows the same three-way pattern as the previous app, but with its
                            // own one-time key, "request_permission_calendar".
                            if (!CommonUtils.ensurePermissionsGranted(notificationDetailActivity.self, notificationDetailActivity.permissions) && e_2.B("request_permission_calendar", true)) {
                                e_2.r("Popcorn_NotificationDetailActivity", "Request sys dialog permission....................");
                                e_2.D0("request_permission_calendar", false);
                                NotificationDetailActivity.requestPermissionsOrShowDialog(notificationDetailActivity, true, notificationDetailActivity.permissions);
                            } else if (CommonUtils.ensurePermissionsGranted(notificationDetailActivity.self, notificationDetailActivity.permissions)) {
                                notificationDetailActivity.setNotificationAllowed(z);
                            } else {
                                NotificationDetailActivity.requestPermissionsOrShowDialog(notificationDetailActivity, false, notificationDetailActivity.permissions);
                            }
                        } else if (NotificationConstants.SPECIAL_APPS[4].equals(notificationDetailActivity.packageName) || NotificationConstants.SPECIAL_APPS[5].equals(notificationDetailActivity.packageName)) {
                            // The apps at indexes 4 and 5 need notification listener access rather
                            // than runtime permissions.
                            if (NotificationSettings.hasNotificationAccess()) {
                                notificationDetailActivity.setNotificationAllowed(z);
                            } else {
                                // Both flags are set to true before the system access request is
                                // made.
                                e_2.D0("request_permission_from_setting", true);
                                e_2.D0("request_permission_message", true);
                                String packageName = Application.instance.getPackageName();
                                String strK1 = NotificationSettings.getListenerServiceName();
                                try {
                                    // The ComponentName is built from this app's package and its
                                    // listener service name. Any exception is rethrown as a
                                    // RuntimeException, so it leaves onCheckedChanged.
                                    NotificationAccessUtil.requestAccess(new ComponentName(packageName, strK1));
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    } else if (!NotificationSettings.hasNotificationAccess()) {
                        e_2.D0("request_permission_from_setting", true);
                        e_2.D0("request_permission_message", true);
                        String packageName2 = Application.instance.getPackageName();
                        String strK12 = NotificationSettings.getListenerServiceName();
                        try {
                            NotificationAccessUtil.requestAccess(new ComponentName(packageName2, strK12));
                        } catch (Exception e2) {
                            throw new RuntimeException(e2);
                        }
                    } else {
                        notificationDetailActivity.setNotificationAllowed(z);
                    }
                } else {
                    // Turning the switch off needs no permission or access check.
                    NotificationDetailActivity notificationDetailActivity2 = (NotificationDetailActivity) this.target;
                    notificationDetailActivity2.setNotificationAllowed(z);
                }
                break;
        }
    }
}
