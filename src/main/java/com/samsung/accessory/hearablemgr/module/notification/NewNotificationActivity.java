/*
 * Builds the screen in onCreate through hooks (contentLayout, updaterMode, handlerType,
 * eventReceiverKind and setUpSwitches) that a subclass overrides to reuse the same list with its
 * own layout and controls. onResume either reloads the app list on a worker thread behind a
 * progress dialog or refreshes it from NotificationServiceHolder. It then finishes a select-all
 * that was waiting on a visit to the access settings. updateList and selectAllApps raise
 * ignoreSelectAllChange while the code itself sets the select-all switch. After each update,
 * appList holds the adapter's search-filtered items rather than the full list.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import app.bluetooth.CommonUtils;
import app.broadcast.AlertDialogBuilder;
import app.broadcast.DialogWrapper;
import app.broadcast.EventReceiver;
import app.notification.listeners.NotificationCheckUpdater;
import app.notification.listeners.NotificationCheckedChangeListener;
import app.notification.listeners.NotificationCleanupHelper;
import app.notification.listeners.NotificationClickListener;
import app.notification.listeners.NotificationDialogClickListener;
import app.notification.listeners.NotificationDismissListener;
import app.notification.listeners.NotificationListAdapter;
import app.notify.NotificationAppItem;
import app.notify.NotificationServiceHolder;
import app.notify.NotificationSettings;
import base.BaseActivity;
import compat.ReceiverCompat;

/**
 * The list of apps whose notifications are read aloud through the earbuds, with a switch per
 * app, a switch for all of them and a search field. Switching apps on can first need the phone
 * permissions and the listener's notification access, which the listeners ask for.
 */
public class NewNotificationActivity extends BaseActivity {
    private static final String TAG = "Popcorn_NotificationActivity";

    public Context context;
    public ArrayList<NotificationAppItem> appList;
    public NotificationListAdapter adapter;
    /**
     * The number of apps select-all can switch on: the list size capped at
     * NotificationSettings.MAX_ENABLED_APPS. An empty list gives zero.
     */
    public int countAppCanCheck;
    /**
     * True only while updateList or selectAllApps is setting the select-all switch in code.
     */
    public boolean ignoreSelectAllChange;
    /**
     * While set, a permission result finishes or undoes select-all instead of going to the
     * adapter. selectAllApps clears it.
     */
    public boolean pendingSelectAll;
    public boolean openedListenerSettings;
    /**
     * Set by retrieveList. While it stays true, onResume does not start a second reload.
     */
    public boolean isRetrieving;
    /**
     * Null means there are no phone permissions to check, so permissionsGranted returns true.
     */
    public ArrayList<String> permissionNecessary;
    public SwitchCompat selectAllSwitch;
    public SwitchCompat ignoreSwitch;
    public View searchView;
    /**
     * Holds the last typed filter text. The adapter's filter reads it again on each edit.
     */
    public String searchText = "";
    public TextView noResultText;
    public DialogWrapper limitDialog;
    public Dialog permissionDialog;
    public Dialog allowAccessDialog;
    public Dialog retrieveDialog;
    public androidx.picker.widget.e_2 notificationHandler;
    public EventReceiver eventReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below looks in the layout
        // chosen by contentLayout.
        setContentView(contentLayout());
        context = this;
        w((Toolbar) findViewById(R.id.toolbar));
        getTitleBar().setTitleText(getString(R.string.app_notification_to_read_aloud));
        adapter = new NotificationListAdapter(this, new NotificationCheckUpdater(this, updaterMode()));
        RecyclerView list = findViewById(R.id.notification_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        noResultText = findViewById(R.id.no_result_text);
        searchView = findViewById(R.id.search_view);
        ((EditText) findViewById(R.id.search_edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                adapter.searchFilter.filter(searchText);
            }
        });
        // Built before setUpSwitches, because the manage subclass's setUpSwitches copies
        // notificationHandler.
        notificationHandler = new androidx.picker.widget.e_2(handlerType(), this);
        setUpSwitches();
        eventReceiver = new EventReceiver(eventReceiverKind(), this);
        IntentFilter filter = new IntentFilter("android.intent.action.NOTIFICATION_LIST_UPDATE");
        filter.addAction("android.intent.action.NOTIFICATION_SETTTING_UPDATE");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ReceiverCompat.registerReceiver(this, eventReceiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
    }

    int contentLayout() {
        return R.layout.activity_notifications;
    }

    /** NotificationCheckUpdater mode 1 works on this screen, 0 on the manage screen. */
    int updaterMode() {
        return 1;
    }

    int handlerType() {
        return 5;
    }

    int eventReceiverKind() {
        return 29;
    }

    void setUpSwitches() {
        selectAllSwitch = findViewById(R.id.select_all_switch);
        selectAllSwitch.setOnCheckedChangeListener(new NotificationCheckedChangeListener(this, 1));
        findViewById(R.id.select_all_layout).setOnClickListener(new NotificationClickListener(this, 2));
        ignoreSwitch = findViewById(R.id.ignore_switch);
        // Checked before its listener is attached, so setting the starting state does not run the
        // listener.
        ignoreSwitch.setChecked(!com.bumptech.glide.e_2.B("preference_notification.ignore", false));
        ignoreSwitch.setOnCheckedChangeListener(new NotificationCheckedChangeListener(this, 0));
        findViewById(R.id.ignore_panel).setOnClickListener(new NotificationClickListener(this, 1));
        findViewById(R.id.search_close).setOnClickListener(new NotificationClickListener(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationServiceHolder holder = NotificationServiceHolder.getInstance(context);
        // Installed apps changed since the list was read: it is read again behind a progress
        // dialog, and the cleanup helper ends the wait.
        if (holder.restartRequested && !isRetrieving) {
            retrieveList(holder);
        } else {
            updateList();
        }
        // Back from the access settings: select-all goes on only if access was granted there.
        if (com.bumptech.glide.e_2.B("request_permission_from_setting", false)) {
            com.bumptech.glide.e_2.D0("request_permission_from_setting", Boolean.FALSE);
            if (com.bumptech.glide.e_2.B("request_permission_select_all_app", false)) {
                com.bumptech.glide.e_2.D0("request_permission_select_all_app", Boolean.FALSE);
                if (NotificationSettings.isNotificationAccessGranted() && permissionsGranted()) {
                    selectAllApps(true);
                }
            }
            // The adapter is told the access state on every return from the settings, whether or
            // not a select-all was waiting.
            adapter.onPermissionResult(NotificationSettings.isNotificationAccessGranted());
        }
        // Cleared on every resume.
        openedListenerSettings = false;
    }

    private void retrieveList(NotificationServiceHolder holder) {
        isRetrieving = true;
        // The dialog is shown on the main thread before the worker starts. The cleanup helper is
        // handed both to the holder and to the worker.
        retrieveDialog = new AlertDialogBuilder(this).setMessage(getString(R.string.notification_loading_apps)).show();
        NotificationCleanupHelper cleanupHelper = new NotificationCleanupHelper(this);
        holder.retrieveListener = cleanupHelper;
        // The reload runs off the main thread. cleanUp is called on the worker thread right after
        // reloadNotifications returns.
        new Thread(() -> {
            holder.reloadNotifications(getApplicationContext());
            cleanupHelper.cleanUp();
        }).start();
    }

    private boolean permissionsGranted() {
        // Otherwise every listed permission has to be granted.
        return permissionNecessary == null
                || CommonUtils.ensurePermissionsGranted(this, permissionNecessary.toArray(new String[0]));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array counts as not granted.
        boolean granted = permissions.length > 0 && CommonUtils.ensurePermissionsGranted(this, permissions);
        if (granted) {
            // The phone permission lets the read-out follow calls from now on.
            Application.notificationService.refresh();
        }
        // Three outcomes for a waiting select-all: permissions and access both granted switch
        // every app on; permissions alone lead to the access dialog; a denial turns the switch
        // back off. The early return keeps this result from the adapter.
        if (pendingSelectAll) {
            if (granted && NotificationSettings.isNotificationAccessGranted()) {
                selectAllApps(true);
            } else if (granted) {
                showAllowNotificationAccessDialog();
            } else {
                setSelectAllChecked(false);
            }
            return;
        }
        adapter.onPermissionResult(granted);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(eventReceiver);
        super.onDestroy();
    }

    /**
     * Reads the app list again and shows it, keeping the search text.
     */
    public void updateList() {
        appList = NotificationServiceHolder.getInstance(context).getAppList();
        // With 3 apps and a higher limit this is 3; with more apps than the limit it is the limit.
        countAppCanCheck = Math.min(appList.size(), NotificationSettings.MAX_ENABLED_APPS);
        adapter.setItems(appList);
        // The row updaters and select-all take positions of the rows shown, which the search narrows.
        appList = adapter.items;
        ignoreSelectAllChange = true;
        // The switch is on only when the checked count reaches the cap and the cap is above zero,
        // so an empty list leaves it off.
        setSelectAllChecked(adapter.getCheckedCount() == countAppCanCheck && countAppCanCheck > 0);
        ignoreSelectAllChange = false;
    }

    public void refresh() {
        updateList();
    }

    public void setSelectAllChecked(boolean checked) {
        selectAllSwitch.setChecked(checked);
    }

    /**
     * Switches every app on, up to the limit of apps read out, or every app off.
     */
    public void selectAllApps(boolean on) {
        // Counting starts from the apps already on, so they count against the cap. Example: with a
        // cap of 3, one app on and four off, two apps are switched on and the loop breaks at the
        // third app that is off.
        int enabled = adapter.getCheckedCount();
        for (NotificationAppItem item : appList) {
            // Apps already in the wanted state are skipped and not counted again.
            if (item.enabled == on) {
                continue;
            }
            // Only switching on stops at the cap; switching off goes through the whole list.
            if (on && enabled >= countAppCanCheck) {
                break;
            }
            item.enabled = on;
            // Each change is stored for its package as it is made.
            NotificationSettings.setAppNotificationStatus(item.packageName, on ? "on" : "off");
            enabled += on ? 1 : -1;
        }
        pendingSelectAll = false;
        // Any number of rows may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        ignoreSelectAllChange = true;
        // The switch shows the requested state even when the cap left some apps off.
        setSelectAllChecked(on);
        ignoreSelectAllChange = false;
    }

    /**
     * Asks the user to allow the listener's notification access, without which no app
     * notification reaches the read-out.
     */
    public void showAllowNotificationAccessDialog() {
        // Returns early so that a second dialog is not stacked on one already showing.
        if (allowAccessDialog != null && allowAccessDialog.isShowing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(getString(R.string.notification_access_title));
        builder.setMessage(getString(R.string.notification_access_message));
        builder.setPositiveButton(getString(R.string.ok), new NotificationDialogClickListener(this, 1));
        builder.setNegativeButton(getString(R.string.cancel), new NotificationDialogClickListener(this, 2));
        allowAccessDialog = builder.show();
        // The dismiss listener is attached to the dialog that show returned.
        allowAccessDialog.setOnDismissListener(new NotificationDismissListener(0, this));
    }
}
