/*
 * Shows and edits the read-aloud settings for one app, whose package name arrives in the
 * "appPackageName" intent extra; the names "incoming call" and "missed call" get extra handling.
 * onStart looks the app up in the shared app list, wires every control and seeds it from
 * NotificationSettings, but only on the first start, because paused is still true from onPause
 * when the activity restarts. onResume then re-syncs the allow switch, for instance after a
 * permission flag was raised, and builds the incoming-call guide text. Changes go through
 * setNotificationAllowed and setReadOutSummary, which persist the choice, adjust which rows are
 * visible and report analytics.
 */
package com.samsung.accessory.hearablemgr.module.notification;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.s0_2;

import analytics.Analytics;
import app.bluetooth.CommonUtils;
import device.DeviceState;
import enums.Ordinals;
import app.listener.SettingsCheckListener;
import app.notification.listeners.NotificationDetailClickListener;
import app.notify.NotificationAppItem;
import app.notify.NotificationServiceHolder;
import app.notify.NotificationSettings;
import span.ActionSpan;
import app.ui.ListItemView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import java.util.ArrayList;

import base.BaseActivity;

public class NotificationDetailActivity extends BaseActivity {
    /**
     * Action code given to the switch's click listener; the other detail listeners get 1 to 4.
     */
    public static final int DEFAULT_INT = 0;
    private static final String TAG = "Popcorn_NotificationDetailActivity";
    public SwitchCompat allowSwitch;
    public Drawable appIcon = null;
    public String appLabel = null;
    public String packageName = null;
    public ArrayList<String> pendingList;
    /**
     * Permission names rechecked in onResume when the permission flag is set; null means there is
     * nothing to recheck.
     */
    public String[] permissions;
    public TextView repeatSubtext;
    /**
     * Set to this in onCreate and used wherever the methods need a Context.
     */
    public NotificationDetailActivity self;
    public AlertDialog permissionDialog;
    public ArrayList appList;
    public TextView callGuideView;
    public ListItemView listItemView;
    /**
     * Allow state read from NotificationSettings in onStart; onResume uses it to decide whether
     * the incoming-call repeat row shows.
     */
    public boolean notificationAllowed = false;
    /**
     * True from onPause until the next onResume, which lets onStart tell a restart from the first
     * start.
     */
    public boolean paused = false;
    public boolean builtIn = false;
    /**
     * Position of this app in the list from NotificationServiceHolder, passed to setAppEnabled.
     */
    public int listIndex = 0;

    /**
     * On API 22 or lower, or when useSystemDialog is false, it clears the
     * "request_permission_from_setting" flag and opens the custom dialog unless one is already
     * showing, so repeated calls don't stack dialogs. Otherwise it calls requestPermissions with
     * request code 0, and the answer arrives in onRequestPermissionsResult.
     */
    public static void requestPermissionsOrShowDialog(NotificationDetailActivity notificationDetailActivity, Boolean useSystemDialog, String[] permission) {
        int sdk;
        // Throws NullPointerException at once if the activity is null.
        notificationDetailActivity.getClass();
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            sdk = 0;
        }
        // Runtime permission requests exist only from API 23, so older levels always take the
        // custom dialog.
        if (sdk <= 22 || !useSystemDialog.booleanValue()) {
            e_2.r(TAG, "show Custom Dialog");
            e_2.D0("request_permission_from_setting", Boolean.valueOf(false));
            if (notificationDetailActivity.permissionDialog == null || !notificationDetailActivity.permissionDialog.isShowing()) {
                notificationDetailActivity.permissionDialog = CommonUtils.showPermissionDialog(notificationDetailActivity, notificationDetailActivity.getString(R.string.galaxy_buds), permission, new s0_2(2, notificationDetailActivity));
                return;
            }
            return;
        }
        e_2.r(TAG, "show System Dialog");
        notificationDetailActivity.requestPermissions(permission, 0);
    }

    /**
     * For "incoming call" synced with call settings the layout is left alone; onResume hides the
     * details for that case and shows the guide view instead.
     */
    public final void setSettingsVisibility(int visible) {
        if (this.packageName.equals("incoming call") && NotificationSettings.isSyncedWithCallSettings()) {
            return;
        }
        // Any value but VISIBLE also hides the repeat row. VISIBLE shows the repeat row only for
        // "incoming call".
        if (visible != View.VISIBLE) {
            findViewById(R.id.detail_settings_layout).setVisibility(visible);
            findViewById(R.id.detali_framelayout).setVisibility(visible);
            findViewById(R.id.repeat_settings_layout).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.detail_settings_layout).setVisibility(visible);
        findViewById(R.id.detali_framelayout).setVisibility(visible);
        if (!this.packageName.equals("incoming call")) {
            findViewById(R.id.repeat_settings_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.repeat_settings_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Dismisses any open list popup and drops the reference, so later code sees none open.
        if (this.listItemView != null) {
            this.listItemView.dismiss();
            this.listItemView = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications_detail);
        this.self = this;
        // Every later lookup keys on this name, and the lifecycle methods call equals on it, so
        // the extra must be present.
        this.packageName = getIntent().getStringExtra("appPackageName");
        e_2.r(TAG, "pn = " + this.packageName);
        w((Toolbar) findViewById(R.id.toolbar));
        getTitleBar().setTitleText(this.self.getString(R.string.app_notification_to_read_aloud));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        e_2.r(TAG, "onDestroy()");
    }

    @Override
    public final void onPause() {
        super.onPause();
        e_2.r(TAG, "onPause()");
        this.paused = true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        e_2.r(TAG, "onRequestPermissionsResult()");
        int sdk = 0;
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
        }
        // Ignores requestCode and grantResults: it asks CommonUtils again about the requested
        // names, stores the outcome as this app's allow state and mirrors it on the switch. Only a
        // grant refreshes the notification service.
        if (sdk > 22 && requestedPermissions != null && requestedPermissions.length > 0) {
            boolean granted = CommonUtils.ensurePermissionsGranted(this, requestedPermissions);
            setNotificationAllowed(granted);
            this.allowSwitch.setChecked(granted);
            if (granted) {
                Application.notificationService.refresh();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        e_2.r(TAG, "onResume()");
        this.paused = false;
        // The flag is cleared before the recheck, so the recheck runs once each time the flag is
        // raised.
        if (e_2.B("request_permission_from_setting", false)) {
            Log.i(TAG, "Request data");
            e_2.D0("request_permission_from_setting", Boolean.valueOf(false));
            // A pending message-permission request is resolved through NotificationSettings rather
            // than the permissions array.
            if (e_2.B("request_permission_message", false)) {
                e_2.D0("request_permission_message", Boolean.valueOf(false));
                setNotificationAllowed(NotificationSettings.hasMessagePermission());
                this.allowSwitch.setChecked(NotificationSettings.hasMessagePermission());
            }
            // Both calls check the same permissions; the result becomes the stored allow state and
            // the switch position.
            String[] strArr = this.permissions;
            if (strArr != null) {
                setNotificationAllowed(CommonUtils.ensurePermissionsGranted(this.self, strArr));
                this.allowSwitch.setChecked(CommonUtils.ensurePermissionsGranted(this.self, this.permissions));
            }
        }
        Analytics.sendPage("670");
        // 0: other app, 1: incoming call, 2: incoming call synced with the call settings
        switch (Ordinals.ordinal(this.packageName.equals("incoming call") ? NotificationSettings.isSyncedWithCallSettings() ? 3 : 2 : 1)) {
            case 0:
                break;
            case 1:
                // Plain incoming call: the repeat row follows the allow state read in onStart.
                findViewById(R.id.repeat_settings_layout).setVisibility(this.notificationAllowed ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // Synced incoming call: the switch and allow row are disabled and the details are
                // replaced by the guide view; there is no break, so the guide text is built below.
                this.allowSwitch.setEnabled(false);
                findViewById(R.id.repeat_settings_layout).setVisibility(View.GONE);
                findViewById(R.id.read_notification_aloud_text).setEnabled(false);
                findViewById(R.id.allow_notification_layout).setEnabled(false);
                findViewById(R.id.detail_settings_layout).setVisibility(View.GONE);
                findViewById(R.id.incoming_call_guide_view).setVisibility(View.VISIBLE);
                // fall through
            default:
                String text = getString(R.string.synced_with_call_settings_string);
                String highlightText = getString(R.string.read_caller_names_aloud);
                String fullText = String.format(text, new Object[]{highlightText});
                SpannableString str2 = new SpannableString(fullText);
                ActionSpan cs = new ActionSpan(2, this);
                int x = fullText.indexOf(highlightText);
                // The format string must contain its placeholder, or indexOf returns -1 and
                // setSpan rejects the range. If the highlight starts at index 10 and has length 5,
                // the link covers [10, 15).
                str2.setSpan(cs, x, fullText.indexOf(highlightText) + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.callGuideView = findViewById(R.id.incoming_call_guide_view);
                this.callGuideView.setText(str2);
                // LinkMovementMethod is what lets the TextView pass touches to clickable spans in
                // its text.
                this.callGuideView.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
        if (this.packageName.equals("incoming call")) {
            // For incoming call the switch is re-read from stored state on every resume, not only
            // in onStart.
            this.allowSwitch.setChecked(NotificationSettings.isNotificationEnabled(this.packageName));
        }
        // The lock state is applied on every resume, so both locking and unlocking take effect on
        // return.
        if (!DeviceState.isSwitchLocked()) {
            this.allowSwitch.setFocusable(true);
            this.allowSwitch.setClickable(true);
            return;
        }
        this.allowSwitch.setFocusable(false);
        this.allowSwitch.setClickable(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        e_2.r(TAG, "onStart()");
        // A restart after onStop finds paused still true from onPause and keeps the views and
        // listeners set up on the first start.
        if (!this.paused) {
            this.appList = NotificationServiceHolder.getInstance(this.self).getAppList();
            int i = 0;
            // Linear search by package name; the first match supplies label, icon, built-in flag
            // and index. With no match these keep their earlier values, and the label and icon
            // block below is skipped while either is null.
            while (true) {
                if (i >= this.appList.size()) {
                    break;
                }
                NotificationAppItem msg = (NotificationAppItem) this.appList.get(i);
                if (msg.packageName.equals(this.packageName)) {
                    this.appLabel = msg.label;
                    this.appIcon = NotificationServiceHolder.getAppIcon(this.self, msg.packageName, msg.builtIn, msg.iconId);
                    this.builtIn = msg.builtIn;
                    this.listIndex = i;
                    break;
                }
                i++;
            }
            // Built-in entries and the two call entries lose the icon background.
            if (!this.builtIn) {
                if (this.packageName.equals("incoming call") || this.packageName.equals("missed call")) {
                    findViewById(R.id.app_icon_layout).setBackground(null);
                }
            } else {
                findViewById(R.id.app_icon_layout).setBackground(null);
            }
            this.notificationAllowed = NotificationSettings.isNotificationEnabled(this.packageName);
            if (this.appIcon != null && this.appLabel != null) {
                ((ImageView) findViewById(R.id.app_icon_image)).setImageDrawable(this.appIcon);
                ((TextView) findViewById(R.id.app_icon_text)).setText(this.appLabel);
            }
            findViewById(R.id.app_icon_layout).setOnClickListener(new HomeClickListener(12, this));
            this.allowSwitch = findViewById(R.id.allow_notifications_switch);
            this.allowSwitch.setChecked(this.notificationAllowed);
            this.allowSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
            this.allowSwitch.setOnClickListener(new NotificationDetailClickListener(this, DEFAULT_INT));
            // The detail rows show only while notifications are allowed.
            if (this.notificationAllowed) {
                setSettingsVisibility(View.VISIBLE);
            } else {
                setSettingsVisibility(View.GONE);
            }
            findViewById(R.id.detail_settings_sub_layout1).setOnClickListener(new NotificationDetailClickListener(this, 1));
            findViewById(R.id.detail_settings_sub_layout2).setOnClickListener(new NotificationDetailClickListener(this, 2));
            String readOutMode = NotificationSettings.getReadOutMode(this.packageName);
            // Any mode other than "summary" selects the detail option; setReadOutSummary also
            // writes the mode back and sends analytics.
            if (readOutMode.equals("summary")) {
                setReadOutSummary(true);
            } else {
                setReadOutSummary(false);
            }
            findViewById(R.id.allow_notification_layout).setOnClickListener(new NotificationDetailClickListener(this, 3));
            this.repeatSubtext = findViewById(R.id.repeat_settings_subtext);
            // The preference defaults to true when never written, so the subtext then reads repeat
            // once.
            if (e_2.B("preference_notification.call_repeat", true)) {
                this.repeatSubtext.setText(getResources().getString(R.string.repeat_once));
            } else {
                this.repeatSubtext.setText(getResources().getString(R.string.do_not_repeat));
            }
            findViewById(R.id.repeat_settings_layout).setOnClickListener(new NotificationDetailClickListener(this, 4));
        }
    }

    @Override
    public final boolean handleNavigateUp() {
        Analytics.sendEvent("1000", "670", null, null);
        // The event is sent before finishing, and super's result is returned.
        finish();
        return super.handleNavigateUp();
    }

    /**
     * Persists the choice as "on" or "off", shows or hides the detail rows and updates the app
     * list entry; only allowing refreshes the notification service. The switch is not touched
     * here, so callers set it themselves.
     */
    public final void setNotificationAllowed(boolean allow) {
        NotificationSettings.setNotificationState(this.packageName, allow ? "on" : "off");
        if (allow) {
            setSettingsVisibility(View.VISIBLE);
            Application.notificationService.refresh();
        } else {
            setSettingsVisibility(View.GONE);
        }
        // Uses the index found in onStart, so onStart must have run first.
        NotificationServiceHolder.getInstance(this.self).setAppEnabled(this.listIndex, this.packageName, allow);
    }

    /**
     * Radio1 is the summary option and radio2 the detail option; each row's spoken description is
     * its selected or not-selected word, its label and the radio-button word. The mode is stored
     * as "summary" or "detail". The analytics letters differ between the two calls: with package
     * "com.example.chat" and summary true, the event detail is "com.example.chat;b" while the
     * status is "a".
     */
    public final void setReadOutSummary(boolean summary) {
        ((RadioButton) findViewById(R.id.read_out_notification_radio1)).setChecked(summary);
        findViewById(R.id.detail_settings_sub_layout1).setContentDescription((summary ? getString(R.string.selected) : getString(R.string.not_selected)) + " " + getString(R.string.voice_notification_details01) + " " + getString(R.string.radio_button));
        ((RadioButton) findViewById(R.id.read_out_notification_radio2)).setChecked(!summary);
        findViewById(R.id.detail_settings_sub_layout2).setContentDescription((summary ? getString(R.string.not_selected) : getString(R.string.selected)) + " " + getString(R.string.voice_notification_details02) + " " + getString(R.string.radio_button));
        NotificationSettings.setReadOutMode(this.packageName, summary ? "summary" : "detail");
        Analytics.sendEvent("6656", "670", null, new StringBuilder().append(this.packageName).append(";").append(summary ? "b" : "a").toString());
        Analytics.setStatus("6661", summary ? "a" : "b");
    }
}
