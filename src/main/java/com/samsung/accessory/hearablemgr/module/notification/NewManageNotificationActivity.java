package com.samsung.accessory.hearablemgr.module.notification;

import android.app.Dialog;
import android.widget.CheckBox;

import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import app.listener.SettingsCheckListener;
import app.notification.listeners.ManageNotificationClickListener;
import app.notify.NotificationAppItem;

/**
 * The same app list as the read-out screen, for managing which apps are read: a select-all box
 * instead of the read-out switches.
 */
public class NewManageNotificationActivity extends NewNotificationActivity {
    /** Request codes the list's detail screens and the select-all listener name this screen by. */
    public static final int STATE = 0;
    public static final int requestCode = 123;

    public CheckBox selectAllCheckBox;
    /** While set, a change of the select-all box made in code is not applied to the apps. */
    public boolean suppressCheckedChange;
    public ArrayList<NotificationAppItem> notificationItems = new ArrayList<>();
    public androidx.picker.widget.e_2 handler;
    public boolean dialogShowing;
    public Dialog progressDialog;

    @Override
    int contentLayout() {
        return R.layout.activity_manage_notifications;
    }

    @Override
    int updaterMode() {
        return 0;
    }

    @Override
    int handlerType() {
        return 4;
    }

    @Override
    int eventReceiverKind() {
        return 28;
    }

    @Override
    void setUpSwitches() {
        handler = notificationHandler;
        selectAllCheckBox = findViewById(R.id.select_all_checkbox);
        selectAllCheckBox.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        findViewById(R.id.select_all_layout).setOnClickListener(new ManageNotificationClickListener(this, 1));
        findViewById(R.id.search_close).setOnClickListener(new ManageNotificationClickListener(this, 0));
    }

    @Override
    public void updateList() {
        super.updateList();
        notificationItems = appList;
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        suppressCheckedChange = ignoreSelectAllChange;
        selectAllCheckBox.setChecked(checked);
        suppressCheckedChange = false;
    }
}
