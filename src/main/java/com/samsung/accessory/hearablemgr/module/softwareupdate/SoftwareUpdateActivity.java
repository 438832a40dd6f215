/*
 * Runs the software-update settings screen for the earbuds: it binds the update rows, starts
 * WFOTAUpdateIntentService requests and turns the service's results into dialogs, notifications or
 * the progress screen. startFotaService sends each request with a FotaMessenger whose listener is
 * this activity, so replies come back through onReceiveResult on the main-thread Handler. A size
 * reply within the download limit leads to a second request, and a version reply decides between
 * the progress activity, the latest-version screen and notification 10. fotaStatus and
 * serviceRunning are shared by these callbacks and refreshed after dialogs, child activities and
 * resume.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.popcornmgr.R;

import java.util.Calendar;
import java.util.Locale;

import feature.PopcornUtil;

import app.softwareupdate.click.SoftwareUpdateClickListener;
import app.listener.SettingsCheckListener;
import app.util2.AppUtils;
import app.fota.FotaUtil;

import common.CommonUtil;

import logging.LogHelper;

import fota.FotaDialogManager;

import base.BaseActivity;

import controller.FotaController;

import fota.WfotaMainManager;
import fota.FotaNotificationManager;

import receiver.FotaResultListener;
import receiver.FotaMessenger;

public class SoftwareUpdateActivity extends BaseActivity implements FotaController, FotaResultListener {
    /**
     * Constant 0, assigned in the static initializer at the end of the class rather than inline.
     */
    public static final int defaultStatus;

    /**
     * Carries service replies back to onReceiveResult; built in onCreate, and rebuilt by
     * startFotaService if it is null.
     */
    public FotaMessenger fotaResultReceiver;
    public WfotaMainManager wfotaMainManager;
    public FotaDialogManager fotaDialogManager;
    public FotaNotificationManager fotaStateManager;
    /**
     * Cached copy of e_2.L(), re-read in onCreate, onActivityResult and at the start of every
     * onReceiveResult, so branches compare against the latest value.
     */
    public int fotaStatus;
    /**
     * Set true only by startFotaService and set false by any service reply, by onResume and by
     * cancelling dialog 1.
     */
    public boolean serviceRunning;

    public LinearLayout manualUpdateLayout;
    public TextView lastCheckedText;
    public LinearLayout autoUpdateLayout;
    public SwitchCompat autoUpdateSwitch;
    public TextView autoUpdateText;
    public TextView autoUpdateContent;
    public TextView badgeView;
    public LinearLayout lastUpdateLayout;
    public TextView lastUpdateTitle;
    public TextView lastUpdateContent;


    @Override
    public final void onCancelFOTADialog(final int dialogId) {
        LogHelper.logValue("onCancelFOTADialog: ", dialogId, "Popcorn_SoftwardUpdateActivity");
        // Only dialog 1 clears the running flag; cancelling any other dialog changes no state.
        if (dialogId == 1) {
            this.serviceRunning = false;
        }
    }

    @Override
    public final void onDismissFOTADialog(final int dialogId) {
        LogHelper.logValue("onDismissFOTADialog: ", dialogId, "Popcorn_SoftwardUpdateActivity");
        // Dismissing dialog 5 hides the badge, dismissing dialog 9 opens the progress activity in
        // mode 7, and every other id is only logged.
        if (dialogId != 5) {
                if (dialogId == 9) {
                    this.wfotaMainManager.startProgressActivity(this, 7);
                }
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onReceiveResult(final int resultCode, final Bundle bundle) {
        // Any reply, whatever its code, marks the service as no longer running before the status
        // is re-read.
        this.serviceRunning = false;
        e_2.r("Popcorn_SoftwardUpdateActivity", String.format(Locale.US, "onReceiveResult() - resultCode: 0x%X", resultCode));
        this.fotaStatus = e_2.L();
        switch (resultCode) {
            default:
                break;
            case 61463:
                e_2.r("Popcorn_SoftwardUpdateActivity", "RESPONSE_DEVICE_SW_DOWNLOAD_FAIL");
                // A failed download shows notification 10, closes the open dialog and reports it
                // in a snackbar.
                fotaStateManager.showSelectedNotification(10);
                fotaDialogManager.dismissDialog();
                AppUtils.showSnackbar(this, "FOTA Binary is not available!!", 0);
                break;
            case 61460:
                fotaDialogManager.dismissDialog();
                // For this reply "resultData" holds an int response type, while the size reply
                // below stores a long under the same key.
                final int responseType = bundle.getInt("resultData");
                final Calendar instance = Calendar.getInstance();
                // The current time is passed to e_2.R0 before any branch runs, so it happens even
                // on a failed response type.
                e_2.R0(instance.getTimeInMillis());
                final String deviceSwVersion = e_2.H();
                final String deviceSWVersionInfoInServer = e_2.G();
                final String downloadSWVersionInfoInServer = e_2.e0("preference_device_sw_version.download_device_sw_version_in_server", "", CommonUtil.getPreferenceScope());
                e_2.r("Popcorn_WFotaUtil", "getDownloadSWVersionInfoInServer(): " + downloadSWVersionInfoInServer);
                e_2.r("Popcorn_SoftwardUpdateActivity", "DeviceSWVerseion: " + deviceSwVersion + " , DownloadSWVersionInServer: " + downloadSWVersionInfoInServer + " , DeviceSwVersionInServer: " + deviceSWVersionInfoInServer);
                // Starts at 1 so the progress activity in mode 0 is the default; each branch that
                // clears it falls back to notification 10 instead.
                int showUpdate = 1;
                if (responseType == 61457) {
                    e_2.r("Popcorn_SoftwardUpdateActivity", "WFOTAUpdateIntentService.Response_Type.RESPONSE_OK");
                    // The check only asks whether compareVersions returns more than 1; a result of
                    // 1 or less takes the not-newer path.
                    final boolean newerInServer = FotaUtil.compareVersions(downloadSWVersionInfoInServer, deviceSWVersionInfoInServer) > 1;
                    if (!newerInServer) {
                        // Both sides of this e_2.C() test take the same steps and differ only in
                        // their log text.
                        if (!e_2.C()) {
                            e_2.r("Popcorn_SoftwardUpdateActivity", "Util.getHomeSwUpdateDNSValue() is false");
                            e_2.r("Popcorn_SoftwardUpdateActivity", "Util.getFOTAProcessIsIntentionallyClosed() is true");
                            if (this.fotaStatus == 5) {
                                final long downloadSize = e_2.W();
                                // Example: with fotaStatus 5 and a stored size of 104857600 the
                                // progress activity opens in mode 5 and the switch is left by
                                // break. That skips both the showUpdate choice and
                                // updateLastCheckedText. A size of 0 or above 209715200 instead
                                // clears showUpdate.
                                if (downloadSize > 0L && downloadSize <= 209715200L) {
                                    Log.i("Popcorn_SoftwardUpdateActivity", "But, FOTA status is UPDATE_READY_TO_INSTALL");
                                    this.wfotaMainManager.startProgressActivity(this, 5);
                                    e_2.M0(true);
                                    break;
                                }
                                // Status 5 with an unusable stored size ends in notification 10
                                // instead of the progress screen.
                                showUpdate = 0;
                            } else {
                                // Any other status leaves showUpdate at 1, so the progress
                                // activity opens in mode 0.
                                e_2.r("Popcorn_SoftwardUpdateActivity", "mCurFOTAStatus != Notification_Id.UPDATE_READY_TO_INSTALL");
                            }
                        } else {
                            e_2.r("Popcorn_SoftwardUpdateActivity", "Util.getHomeSwUpdateDNSValue() is true");
                            e_2.r("Popcorn_SoftwardUpdateActivity", "Util.getFOTAProcessIsIntentionallyClosed() is true");
                            if (this.fotaStatus == 5) {
                                final long downloadSize = e_2.W();
                                if (downloadSize > 0L && downloadSize <= 209715200L) {
                                    Log.i("Popcorn_SoftwardUpdateActivity", "But, FOTA status is UPDATE_READY_TO_INSTALL");
                                    this.wfotaMainManager.startProgressActivity(this, 5);
                                    e_2.M0(true);
                                    break;
                                }
                                showUpdate = 0;
                            } else {
                                e_2.r("Popcorn_SoftwardUpdateActivity", "mCurFOTAStatus != Notification_Id.UPDATE_READY_TO_INSTALL");
                            }
                        }
                    } else if (this.fotaStatus == 5) {
                        Log.i("Popcorn_SoftwardUpdateActivity", "Exceptional case: You're having a previous FOTA binary. Now, new version is release in server!");
                        WfotaMainManager.initializeFotaProcess();
                    }
                } else {
                    e_2.r("Popcorn_SoftwardUpdateActivity", "WFOTAUpdateIntentService.Response_Type.RESPONSE_FAIL");
                    // Here the installed version is compared rather than the downloaded one. A
                    // result of 1 or less opens LatestVersionInstalledActivity, passes false to
                    // e_2.M0 and shows notification 10. A higher result opens the progress
                    // activity.
                    if (FotaUtil.compareVersions(deviceSwVersion, deviceSWVersionInfoInServer) <= 1) {
                        e_2.r("Popcorn_SoftwardUpdateActivity", "exception case : latest version installed");
                        this.startActivity(new Intent(this, LatestVersionInstalledActivity.class));
                        e_2.M0(false);
                        showUpdate = 0;
                    }
                }
                if (showUpdate != 0) {
                    this.wfotaMainManager.startProgressActivity(this, 0);
                } else {
                    this.fotaStateManager.showSelectedNotification(10);
                }
                // Reached by every path of this case except the early breaks, so the row shows the
                // time passed to e_2.R0 only when those breaks are not taken.
                this.updateLastCheckedText();
                break;
            case 61459:
                final long binarySize = bundle.getLong("resultData");
                e_2.r("Popcorn_SoftwardUpdateActivity", "Response_Type.RESPONSE_DEVICE_SW_SIZE - binarySize: " + binarySize);
                // A positive size within the limit sends follow-up request 61442 while the dialog
                // stays open. A size over the limit also leaves the dialog open and sends nothing.
                // Zero or a negative size closes the dialog.
                if (binarySize > 0L) {
                    // the binary is downloaded only up to 200 MB
                    if (binarySize <= 209715200L) {
                        this.startFotaService(61442);
                        break;
                    }
                    break;
                } else {
                    this.fotaDialogManager.dismissDialog();
                    break;
                }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        e_2.r("Popcorn_SoftwardUpdateActivity", "onActivityResult - requestCode: " + requestCode + " , resultCode: " + resultCode);
        // The badge is re-synced here because a child activity may have changed the value e_2.C()
        // reports.
        if (e_2.C()) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.INVISIBLE);
        }
        this.fotaStatus = e_2.L();
        // A child started with request code 100 that returns 101 passes 101 up to this screen's
        // caller and closes this screen too.
        if (requestCode == 100 && resultCode == 101) {
            this.setResult(101, new Intent());
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        e_2.r("Popcorn_SoftwardUpdateActivity", "SoftwardUpdateActivity");
        this.setContentView(R.layout.activity_software_update);
        setSupportActionBar(this.findViewById(R.id.toolbar));

        e_2.r("Popcorn_SoftwardUpdateActivity", "onStart()");
        this.autoUpdateLayout = findViewById(R.id.download_updates_automatically_layout);
        this.autoUpdateSwitch = this.findViewById(R.id.auto_update_enable_switch);
        this.manualUpdateLayout = findViewById(R.id.download_updates_manually_layout);
        this.lastCheckedText = findViewById(R.id.download_update_last_checked_on_content);
        this.autoUpdateText = findViewById(R.id.download_updates_automatically_text);
        this.autoUpdateContent = findViewById(R.id.download_updates_automatically_content);
        this.lastUpdateLayout = findViewById(R.id.last_update_layout);
        this.lastUpdateTitle = findViewById(R.id.last_update_text);
        this.lastUpdateContent = findViewById(R.id.last_update_content);

        // China sales codes get their own wording for the automatic-update row; the behaviour is
        // the same.
        if (PopcornUtil.isChinaSalesCode()) {
            autoUpdateText.setText(getString(R.string.download_install_automatically_chn));
            autoUpdateContent.setText(getString(R.string.download_update_automatically_content_chn));
        } else {
            autoUpdateText.setText(getString(R.string.download_install_automatically));
            autoUpdateContent.setText(getString(R.string.download_update_automatically_content));
        }

        fotaDialogManager = new FotaDialogManager(this);
        // Both listeners must be set before any request is sent, or dialog callbacks and service
        // replies would have nowhere to go.
        this.fotaDialogManager.setListener(this);
        this.fotaResultReceiver = new FotaMessenger(new Handler());
        this.fotaResultReceiver.listener = this;
        this.fotaStateManager = FotaNotificationManager.getInstance();
        this.wfotaMainManager = WfotaMainManager.getInstance();
        this.fotaStatus = e_2.L();
        e_2.r("Popcorn_SoftwardUpdateActivity", "FOTA Status : " + this.fotaStatus);
        e_2.r("Popcorn_SoftwardUpdateActivity", "FOTA Status : " + e_2.b(this.fotaStatus));
        this.updateLastCheckedText();
        final long lastUpdateTime = e_2.R();
        // A stored time above zero fills the "last update" row with its long date and time and
        // makes the row clickable. Zero or less shows the no-info text and disables the row, so
        // click listener 2 cannot fire.
        if (lastUpdateTime > 0L) {
            final String lastUpdateText = getString(R.string.last_update_body, DateFormat.getLongDateFormat(Application.getContext()).format(lastUpdateTime), DateFormat.getTimeFormat(Application.getContext()).format(lastUpdateTime));
            this.lastUpdateContent.setText(lastUpdateText);
            this.lastUpdateTitle.setEnabled(true);
            this.lastUpdateContent.setEnabled(true);
            this.lastUpdateLayout.setEnabled(true);
            this.lastUpdateLayout.setClickable(true);
        } else {
            this.lastUpdateContent.setText(R.string.fota_update_no_info_content);
            this.lastUpdateTitle.setEnabled(false);
            this.lastUpdateContent.setEnabled(false);
            this.lastUpdateLayout.setEnabled(false);
            this.lastUpdateLayout.setClickable(false);
        }
        this.manualUpdateLayout.setOnClickListener(new SoftwareUpdateClickListener(this, 0));
        // The switch is set from e_2.I() before its listener is attached, so the initial state
        // does not trigger listener 4.
        this.autoUpdateSwitch.setChecked(e_2.I());
        this.autoUpdateSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 4));
        this.autoUpdateLayout.setOnClickListener(new SoftwareUpdateClickListener(this, 1));
        this.lastUpdateLayout.setOnClickListener(new SoftwareUpdateClickListener(this, 2));
        this.badgeView = findViewById(R.id.badge_notification);
        if (e_2.C()) {
            this.badgeView.setVisibility(View.VISIBLE);
        } else {
            this.badgeView.setVisibility(View.INVISIBLE);
        }
        // With TalkBack on, the switch cannot take focus or clicks, so only the row and its click
        // listener 1 act on touch.
        if (PopcornUtil.isTalkBackEnabled()) {
            this.autoUpdateSwitch.setFocusable(false);
            this.autoUpdateSwitch.setClickable(false);
        } else {
            this.autoUpdateSwitch.setFocusable(true);
            this.autoUpdateSwitch.setClickable(true);
        }
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_SoftwardUpdateActivity", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.i("Popcorn_SoftwardUpdateActivity", "onPause()");
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("Popcorn_SoftwardUpdateActivity", "onResume()");
        // Reports page "700" on each resume; onSupportNavigateUp sends event "1000" under the same
        // page id.
        CommonUtil.sendPage("700");
        // Clears the flag on return to the screen even if no reply arrived.
        this.serviceRunning = false;
    }

    @Override
    public final void onStop() {
        e_2.r("Popcorn_SoftwardUpdateActivity", "onStop()");
        super.onStop();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        CommonUtil.sendEvent("1000", "700", null, null);
        // Returning true marks the up navigation as handled after the screen closes itself.
        this.finish();
        return true;
    }

    public final void startFotaService(final int val) {
        // Guards against a missing messenger so the service always has a receiver to reply to.
        if (fotaResultReceiver == null) {
            fotaResultReceiver = new FotaMessenger((new Handler()));
            fotaResultReceiver.listener = this;
        }
        // The flag is raised before the intent is built and sent, so it is already true when the
        // request leaves.
        serviceRunning = true;
        e_2.r("Popcorn_SoftwardUpdateActivity", "startIntentService: " + val);
        final Intent intent = new Intent(this, WFOTAUpdateIntentService.class);
        intent.putExtra("WFOTAUpdateIntentService.Messenger", this.fotaResultReceiver);
        // The request type chooses the service's work, for example 61442 after an accepted size
        // reply.
        intent.putExtra("requestType", val);

        e_2.W0(this, intent);
    }

    public final void updateLastCheckedText() {
        final long lastSWVersionCheckTime = e_2.T();
        if (lastSWVersionCheckTime > 0L) {
            // Only the long date is shown here, without the time used on the "last update" row.
            this.lastCheckedText.setText(this.getString(R.string.last_checked) + " " + DateFormat.getLongDateFormat(Application.getContext()).format(lastSWVersionCheckTime));
        } else {
            // A stored check time of zero or less, as before any check, shows the manual-update
            // hint instead of a date.
            this.lastCheckedText.setText(this.getString(R.string.download_update_manually_content1));
        }
    }

    static {
        defaultStatus = 0;
    }
}
