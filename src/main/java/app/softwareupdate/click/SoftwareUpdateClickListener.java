/*
 * Handles the three rows of the software update settings screen, chosen by the action id given at
 * construction. Id 0 starts a manual update check: it requires a connected core service and skips
 * the check while the update service is running. Otherwise it reads the connection state and
 * update status, then starts the update service, opens the progress activity or picks a dialog
 * type, which is logged by name and passed to the activity's FotaDialogManager. Id 1 flips the
 * auto-update switch and id 2 opens LastUpdateActivity, each after sending an event.
 */
package app.softwareupdate.click;

import app.command.FragmentUtils;

import android.content.Intent;
import android.view.View;

import app.ui.SingleClickListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.softwareupdate.LastUpdateActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.SoftwareUpdateActivity;

import fota.WfotaMainManager;
import fota.FotaDialogManager;

public final class SoftwareUpdateClickListener extends SingleClickListener {
    /**
     * 0 is the manual download row, 1 the auto-update switch row, and any other value the
     * last-update row.
     */
    public final int actionId;
    public final SoftwareUpdateActivity activity;

    public SoftwareUpdateClickListener(SoftwareUpdateActivity softwareUpdateActivity, int i) {
        this.actionId = i;
        this.activity = softwareUpdateActivity;
    }

    @Override
    public final void onSingleClick2(View view) {
        SoftwareUpdateActivity softwareUpdateActivity = this.activity;
        // Starts at 1, so any status path that does not assign it, such as the ones that start the
        // update service, ends by showing dialog 1.
        int dialogType = 1;
        switch (this.actionId) {
            case 0:
                e_2.r("Popcorn_SoftwardUpdateActivity", "mDownloadUpdatesManuallyLayout : click");
                popcorn.util.PopcornUtil.sendEvent2("7000", "700", null, null);
                // Without a connected core service nothing is checked, and dialog 2 is shown
                // directly at the end of this case.
                if (Application.coreService.isConnected()) {
                    FotaDialogManager fotaDialogManager = softwareUpdateActivity.fotaDialogManager;
                    e_2.r("Popcorn_SoftwardUpdateActivity", "startFOTAProcess");
                    // Stays 0 when the update service is already running, so showDialog(0) is
                    // called and no status is read.
                    int shownDialog = 0;
                    if (softwareUpdateActivity.serviceRunning) {
                        e_2.r("Popcorn_SoftwardUpdateActivity", "FOTA Intent Service is running");
                    } else {
                        softwareUpdateActivity.fotaStatus = e_2.L();
                        // A connectionState of 1 continues the check, 2 selects dialog 4, and any
                        // other value selects dialog 0.
                        int connectionState = e_2.l();
                        e_2.r("Popcorn_SoftwardUpdateActivity",
                                FragmentUtils.buildIntSuffix("checkDownloadAvailable: ", connectionState, "_FOTA Status : ")
                                        .append(e_2.b(softwareUpdateActivity.fotaStatus)).toString());
                        // The labeled block lets each status branch jump straight to the logging
                        // and showDialog steps once dialogType is decided.
                        checkDownload:
                        {
                            if (connectionState == 1) {
                                e_2.r("Popcorn_SoftwardUpdateActivity", "checkDownloadAvailable = PROCESS_AVAILABLE");
                                // The status is read again instead of reusing fotaStatus. Status 8
                                // gives dialog 9. Status 5 shows notification 5, and any status
                                // other than 3, 5, 6 or 8 shows notification 1; both then start
                                // the update service with 61441 and keep dialog 1.
                                int currentStatus = e_2.L();
                                StringBuilder stringBuilder = new StringBuilder();
                                stringBuilder.append("getFOTAStatus: ");
                                stringBuilder.append(currentStatus);
                                stringBuilder.append("failedCount:");
                                stringBuilder.append(e_2.M());
                                e_2.r("Popcorn_SoftwardUpdateActivity", stringBuilder.toString());
                                if (currentStatus != 3) {
                                    if (currentStatus == 8) {
                                        dialogType = 9;
                                        break checkDownload;
                                    }
                                    if (currentStatus == 5) {
                                        softwareUpdateActivity.fotaStateManager.showSelectedNotification(5);
                                        stringBuilder = new StringBuilder();
                                        stringBuilder.append("mCurFOTAStatus: ");
                                        stringBuilder.append(softwareUpdateActivity.fotaStatus);
                                        e_2.r("Popcorn_SoftwardUpdateActivity", stringBuilder.toString());
                                        softwareUpdateActivity.startFotaService(61441);
                                        break checkDownload;
                                    }
                                    if (currentStatus != 6) {
                                        softwareUpdateActivity.fotaStateManager.showSelectedNotification(1);
                                        stringBuilder = new StringBuilder();
                                        stringBuilder.append("mCurFOTAStatus: ");
                                        stringBuilder.append(softwareUpdateActivity.fotaStatus);
                                        e_2.r("Popcorn_SoftwardUpdateActivity", stringBuilder.toString());
                                        softwareUpdateActivity.startFotaService(61441);
                                        break checkDownload;
                                    }
                                }
                                // status 3 or 6: continue the pending update
                                if (Application.coreService.isConnected()) {
                                    // Only while the core service is still connected is the
                                    // progress activity opened with the status, and dialogType
                                    // becomes 0. Otherwise the else branch runs
                                    // checkFotaExceptionalStatus and selects dialog 9.
                                    softwareUpdateActivity.wfotaMainManager.startProgressActivity(softwareUpdateActivity, currentStatus);
                                    dialogType = 0;
                                } else {
                                    WfotaMainManager.checkFotaExceptionalStatus();
                                    dialogType = 9;
                                }
                            } else if (connectionState == 2) {
                                e_2.r("Popcorn_SoftwardUpdateActivity", "NETWORK_NOT_AVAILABLE");
                                dialogType = 4;
                            } else {
                                dialogType = 0;
                            }
                        }
                        // dialog names indexed by dialog type, for logging only
                        FragmentUtils.appendStringAndLog(new StringBuilder("return Dialog : "),
                                (new String[]{"NONE", "UPDATE_CHECKING_PROCESS_DIALOG", "DISCONNECTED_DIALOG",
                                "FAIL_TO_COPY_DIALOG", "NETWORK_SERVER_ERROR_DIALOG", "LATEST_VERSION_INSTALLED_DIALOG",
                                "ROAMING_ALERT_DIALOG", "DOWNLOAD_FAILED_DIALOG", "INSTALL_NOW_NOTICE_DIALOG",
                                "UPDATE_CHECKING_PROCESS_DIALOG"})[dialogType], "Popcorn_SoftwardUpdateActivity");
                        // Example: a connectionState of 2 sets dialogType to 4, which is logged as
                        // NETWORK_SERVER_ERROR_DIALOG, and showDialog(4) follows. Every value
                        // assigned on this path (0, 1, 4 or 9) is a valid index into the ten-name
                        // array.
                        shownDialog = dialogType;
                    }
                    fotaDialogManager.showDialog(shownDialog);
                    return;
                }
                softwareUpdateActivity.fotaDialogManager.showDialog(2);
                return;
            case 1:
                // The switch is read before the event, so the event carries the old state ("a" for
                // checked, "b" for unchecked); the switch is then set to the opposite.
                boolean isChecked = softwareUpdateActivity.autoUpdateSwitch.isChecked();
                popcorn.util.PopcornUtil.sendEvent2("7001", "700", null, isChecked ? "a" : "b");
                softwareUpdateActivity.autoUpdateSwitch.setChecked(!isChecked);
                return;
            default:
                // Every id other than 0 and 1 sends event 7003 and opens LastUpdateActivity, using
                // the activity as the context.
                popcorn.util.PopcornUtil.sendEvent2("7003", "700", null, null);
                softwareUpdateActivity.startActivity(new Intent(softwareUpdateActivity, LastUpdateActivity.class));
                return;
        }
    }
}
