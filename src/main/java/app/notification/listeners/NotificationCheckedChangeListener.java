/*
 * Reacts to checked changes on two switches of the notification screen, chosen by mode. Mode 0
 * guards the ignore setting: turning it off while the notification limit is reached is reverted,
 * and a limit dialog is shown instead. Any other mode handles select-all. Checking it marks a
 * select-all as pending and collects four run-time permissions. It then selects all apps, requests
 * the permissions, or asks for notification-listener access, depending on what is still missing.
 * Unchecking deselects every app, unless a select-all is pending, in which case only the pending
 * flag is cleared. Changes raised while ignoreSelectAllChange is set are ignored.
 */
package app.notification.listeners;

import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.s0_2;

import com.samsung.accessory.hearablemgr.module.home.ArgumentChecks;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;
import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import app.bluetooth.CommonUtils;
import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogWrapper;
import app.notify.NotificationSettings;
import popcorn.util.PopcornUtil;

public final class NotificationCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 runs the ignore-switch guard, and any other value
     * runs select-all.
     */
    public final int mode;
    public final NewNotificationActivity activity;

    public NotificationCheckedChangeListener(NewNotificationActivity newNotificationActivity, int mode) {
        this.mode = mode;
        this.activity = newNotificationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                // Turning the switch off is refused only while the limit is reached; turning it on
                // always takes the else branch.
                if (NotificationSettings.isNotificationLimitReached() && !isChecked) {
                    SwitchCompat switchCompat = this.activity.ignoreSwitch;
                    ArgumentChecks.checkNotNull(switchCompat);
                    // Reverts the user's change so the switch shows the setting is still on.
                    switchCompat.setChecked(true);
                    Dialog dialog = this.activity.limitDialog;
                    // A limit dialog still showing is dismissed first, so only one is ever on
                    // screen.
                    if (dialog != null && dialog.isShowing()) {
                        DialogWrapper dialogWrapper = this.activity.limitDialog;
                        ArgumentChecks.checkNotNull(dialogWrapper);
                        dialogWrapper.dismissDialog();
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.activity);
                    alertDialogBuilder.setTitle(this.activity.getResources().getString(R.string.limit_notification_dialog));
                    alertDialogBuilder.setMessage(this.activity.getResources().getString(R.string.limit_notification_dialog_desc));
                    // NotificationDialogClickListener mode 0 dismisses limitDialog when OK is
                    // pressed.
                    alertDialogBuilder.setPositiveButton(this.activity.getResources().getString(R.string.ok), new NotificationDialogClickListener(this.activity, 0));
                    // The shown dialog is kept so that both the next refusal and the OK handler
                    // can dismiss it.
                    this.activity.limitDialog = alertDialogBuilder.show();
                } else {
                    Log.i("Popcorn_NotificationActivity", "onClickIgnoreEnable" + isChecked);
                    com.bumptech.glide.e_2.D0("preference_notification.ignore", !isChecked);
                    PopcornUtil.sendEvent2("6650", "660", null, null);
                    PopcornUtil.setStatusString2("6678", "1");
                }
                // Sent on both branches, whether or not the change was refused.
                PopcornUtil.sendEvent2("6601", "660", null, null);
                break;
            default:
                ArgumentChecks.checkNotNullParameter(this.activity, "this$0");
                Object tag = compoundButton.getTag();
                Log.i("Popcorn_NotificationActivity", "onResume()::select all click." + tag);
                // NotificationCheckUpdater sets this flag while it syncs the switch from item
                // counts, so those changes do nothing here.
                if (this.activity.ignoreSelectAllChange) {
                    break;
                } else if (isChecked) {
                    NewNotificationActivity newNotificationActivity = this.activity;
                    // While this is set, an uncheck only clears the flag in the last branch below
                    // and does not deselect every app.
                    newNotificationActivity.pendingSelectAll = true;
                    ArrayList<String> permissions = new ArrayList<>();
                    // A fresh list on each check, so repeated checks never pile up duplicate
                    // permissions.
                    newNotificationActivity.permissionNecessary = permissions;
                    permissions.add("android.permission.READ_PHONE_STATE");
                    ArrayList<String> contactsPermissions = this.activity.permissionNecessary;
                    if (contactsPermissions == null) {
                        ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                        throw null;
                    }
                    contactsPermissions.add("android.permission.READ_CONTACTS");
                    ArrayList<String> callLogPermissions = this.activity.permissionNecessary;
                    if (callLogPermissions == null) {
                        ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                        throw null;
                    }
                    callLogPermissions.add("android.permission.READ_CALL_LOG");
                    ArrayList<String> calendarPermissions = this.activity.permissionNecessary;
                    if (calendarPermissions == null) {
                        ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                        throw null;
                    }
                    calendarPermissions.add("android.permission.READ_CALENDAR");
                    ArrayList<String> sizedPermissions = this.activity.permissionNecessary;
                    if (sizedPermissions == null) {
                        ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                        throw null;
                    }
                    // The array gets one slot per collected permission (four here) and is filled
                    // in list order for the permission calls below.
                    String[] permissionArray = new String[sizedPermissions.size()];
                    ArrayList<String> countedPermissions = this.activity.permissionNecessary;
                    if (countedPermissions == null) {
                        ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                        throw null;
                    }
                    int size = countedPermissions.size();
                    for (int index = 0; index < size; index++) {
                        ArrayList<String> currentPermissions = this.activity.permissionNecessary;
                        if (currentPermissions == null) {
                            ArgumentChecks.throwUninitializedProperty("mPermissionNecessary");
                            throw null;
                        }
                        permissionArray[index] = currentPermissions.get(index);
                    }
                    // Both the run-time permissions and notification-listener access are required
                    // before all apps are selected.
                    if (CommonUtils.ensurePermissionsGranted(this.activity.context, permissionArray) && NotificationSettings.isNotificationAccessGranted()) {
                        this.activity.selectAllApps(true);
                    } else if (!CommonUtils.ensurePermissionsGranted(this.activity.context, permissionArray)) {
                        com.bumptech.glide.e_2.D0("request_permission_select_all_app", Boolean.TRUE);
                        com.bumptech.glide.e_2.D0("request_permission_from_setting", Boolean.FALSE);
                        int sdkVersion = 0;
                        try {
                            sdkVersion = Build.VERSION.SDK_INT;
                        } catch (NumberFormatException ignored) {
                        }
                        // On API 22 and lower nothing further is done here.
                        if (sdkVersion > 22) {
                            // The choice between the system request and the custom dialog depends
                            // on the two request_permission keys. The system branch passes FALSE
                            // for both keys before requesting.
                            if (com.bumptech.glide.e_2.B("request_permission_calendar", true) && com.bumptech.glide.e_2.B("request_permission_miss_call", true)) {
                                com.bumptech.glide.e_2.r("Popcorn_NotificationActivity", "show System Dialog");
                                com.bumptech.glide.e_2.D0("request_permission_calendar", Boolean.FALSE);
                                com.bumptech.glide.e_2.D0("request_permission_miss_call", Boolean.FALSE);
                                com.bumptech.glide.e_2.D0("request_permission_from_setting", Boolean.TRUE);
                                // Request code 0 is what the activity's permission-result callback
                                // receives for this request.
                                this.activity.requestPermissions(permissionArray, 0);
                            } else {
                                com.bumptech.glide.e_2.r("Popcorn_NotificationActivity", "show Custom Dialog");
                                Dialog permissionDialog = this.activity.permissionDialog;
                                // A custom permission dialog already on screen is not stacked with
                                // another.
                                if (permissionDialog == null || !permissionDialog.isShowing()) {
                                    NewNotificationActivity notificationActivity = this.activity;
                                    notificationActivity.permissionDialog = CommonUtils.showPermissionDialog(notificationActivity, notificationActivity.getString(R.string.app_name), permissionArray, new s0_2(1, this.activity));
                                }
                            }
                        }
                    } else {
                        // Permissions are granted but notification access is not, so the
                        // allow-access dialog is shown.
                        this.activity.showAllowNotificationAccessDialog();
                    }
                } else if (!this.activity.pendingSelectAll) {
                    this.activity.selectAllApps(false);
                } else {
                    // Consumes the uncheck that follows a pending select-all and leaves app
                    // selections untouched.
                    this.activity.pendingSelectAll = false;
                }
                break;
        }
    }
}
