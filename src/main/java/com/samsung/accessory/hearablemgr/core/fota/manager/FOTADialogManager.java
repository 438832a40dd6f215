/*
 * Shows one firmware-update dialog at a time over an activity and reports the user's answer to a
 * listener. Callers pick a dialog by its integer type through showSelectedDialog. That method
 * first closes whatever is showing, then builds the matching dialog and stores it as the single
 * foreground dialog. Button handlers report back with the type constant, through
 * onDismissFOTADialog or onCancelFOTADialog. The update-check progress dialog is tied to a timer
 * field and a ten-second handler timeout. closeDialog clears both and, while that timer field is
 * set, reports the check as cancelled.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fota.listener.IFOTADialogManagerListener;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.util.Timer;

import seccompat.android.util.Log;

public class FOTADialogManager {

    private static final String TAG = "Popcorn_FOTADialogManager";

    /**
     * Hosting activity that every dialog is built on; nothing is shown once it is null or
     * destroyed.
     */
    private Activity mActivity;
    /**
     * The one dialog the manager currently owns; each show method overwrites it, and closeDialog
     * dismisses and clears it.
     */
    private Dialog mForegroundDialog;

    /**
     * Receives the type constant of the dialog whose button was pressed. The button handlers call
     * it without a null check, so setListener must run before the user can tap a button; only
     * closeDialog tolerates null here.
     */
    private IFOTADialogManagerListener mFOTADialogManagerListener;
    /**
     * Bound to the Looper of the constructing thread, so the manager must be built on a thread
     * that has one; its only posted task is the update-check timeout.
     */
    private Handler mFOTAUpdateCheckTimeOutHandler = new Handler();
    /**
     * No tasks are ever scheduled on it; closeDialog reads a non-null value as an update check
     * still running.
     */
    private Timer mProgressTimer;

    /**
     * Integer codes passed to showSelectedDialog and echoed back in listener callbacks. NONE and
     * FOTA_UPDATE_DONE_NONE_DIALOG have no case in the switch, so passing them only closes the
     * current dialog.
     */
    public interface FOTADialogType {
        int UPDATE_CHECKING_PROCESS_DIALOG = 1;
        int NONE = 0;
        int DISCONNECTED_DIALOG = 2;
        int FAIL_TO_COPY_DIALOG = 3;
        int NETWORK_SERVER_ERROR_DIALOG = 4;
        int LATEST_VERSION_INSTALLED_DIALOG = 5;
        int ROAMING_ALERT_DIALOG = 6;
        int DOWNLOAD_FAILED_DIALOG = 7;
        int INSTALL_NOW_NOTICE_DIALOG = 8;
        int FAIL_TO_COPY_TRY_AGAIN_DIALOG = 9;
        int FOTA_UPDATE_DONE_NONE_DIALOG = 10;
        int FAIL_BATTERY_LOW_DIALOG = 11;
        int NOT_COUPLED_DIALOG = 12;
    }

    /**
     * The activity is stored without checks; showSelectedDialog tests it for null and destroyed on
     * every call.
     */
    public FOTADialogManager(Activity activity) {
        this.mActivity = activity;
    }

    public void showSelectedDialog(int dialogType) {
        // A destroyed activity cannot host a window, so the request is dropped without touching
        // the current dialog or the timeout.
        if (mActivity == null || mActivity.isDestroyed()) {
            Log.d(TAG, "activity is null");
            return;
        }
        Log.d(TAG, "showSelectedDialog");
        // Closing first keeps only one dialog on screen. If the update-check progress dialog was
        // up, this also fires onCancelFOTADialog(UPDATE_CHECKING_PROCESS_DIALOG) before the new
        // dialog appears, for example when moving from the check to
        // LATEST_VERSION_INSTALLED_DIALOG.
        closeDialog();

        if (mForegroundDialog != null && mForegroundDialog.isShowing()) {
            Log.d(TAG, "ForegroundDialog.isShowing()");
            closeDialog();
        }

        Log.d(TAG, "FOTADialogType select : " + dialogType);

        switch (dialogType) {
            case FOTADialogType.UPDATE_CHECKING_PROCESS_DIALOG:
                showFOTAUpdateCheckProgressDialog();
                break;
            case FOTADialogType.DISCONNECTED_DIALOG:
                showDisConnectedDialog();
                break;
            case FOTADialogType.FAIL_TO_COPY_DIALOG:
                showFailedToCopyNoticeDialog();
                break;
            case FOTADialogType.NETWORK_SERVER_ERROR_DIALOG:
                showNetworkServerErrorDialog();
                break;
            case FOTADialogType.LATEST_VERSION_INSTALLED_DIALOG:
                showLatestVersionInstalledDialog();
                break;
            case FOTADialogType.ROAMING_ALERT_DIALOG:
                showRoamingAlertDialog();
                break;
            case FOTADialogType.DOWNLOAD_FAILED_DIALOG:
                showFailedToDownloadDialog();
                break;
            case FOTADialogType.INSTALL_NOW_NOTICE_DIALOG:
                showInstallNowNoticeDialog();
                break;
            case FOTADialogType.FAIL_TO_COPY_TRY_AGAIN_DIALOG:
                showFailedToCopyTryAgainNoticeDialog();
                break;
            case FOTADialogType.FAIL_BATTERY_LOW_DIALOG:
                showBatteryLowDialog();
                break;
            case FOTADialogType.NOT_COUPLED_DIALOG:
                notCoupledDialog();
                break;
            // Unknown codes fall through silently, leaving no dialog shown after the closeDialog
            // above.
            default:
                break;
        }
    }

    public void setListener(IFOTADialogManagerListener listener) {
        this.mFOTADialogManagerListener = listener;
    }

    private void showFOTAUpdateCheckProgressDialog() {
        Log.d(TAG, "showFOTAUpdateCheckProgressDialog");
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(mActivity.getString(R.string.checking_for_updates));
        // Because it is cancelable, back press or an outside tap dismisses it directly. The
        // timeout posted below still runs its closeDialog later.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);

        progressDialog.show();

        mForegroundDialog = progressDialog;

        // The timer marks that an update check is in progress; closeDialog() reports its cancellation
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        mProgressTimer = new Timer();

        // Removes any earlier timeout, so a repeated check restarts the 10000 ms window instead of
        // stacking closes.
        mFOTAUpdateCheckTimeOutHandler.removeCallbacksAndMessages(null);
        mFOTAUpdateCheckTimeOutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "FOTAUpdateCheckTimeOut run");
                // After ten seconds with no other dialog request, closeDialog removes the spinner.
                // Because mProgressTimer is still set, it also reports the check as cancelled to
                // the listener.
                closeDialog();
            }
        }, 10000);
    }

    private void showDisConnectedDialog() {
        Log.d(TAG, "showNotCoupledDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.not_both_connected_content);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The listener is told first, then the dialog is cancelled. This dialog is not
                    // set non-cancelable, so back press closes it without any callback.
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.DISCONNECTED_DIALOG);
                    dialog.cancel();
                }
            });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showInstallNowNoticeDialog() {
        Log.d(TAG, "showInstallNowNoticeDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.software_update);
        builder.setMessage(R.string.install_now_notice_content);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.INSTALL_NOW_NOTICE_DIALOG);
                    dialog.cancel();
                }
            });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showFailedToCopyNoticeDialog() {
        Log.d(TAG, "showLatestVersionInstalledDialog");
        // The count is the stored count plus one, capped at 3, and the third failure switches the
        // wording. For example, a stored 0 gives 1 and content1, and a stored 2 gives 3 and
        // content2. A stored 3 gives 4, which is capped to 3 and shows content2 again.
        int count = WFotaUtil.getFailedToCopyCount() + 1;
        String message = null;

        Log.d(TAG, "showFailedToCopyNoticeDialog - count: " + count);

        if (count > 3) {
            count = 3;
        }

        if (count == 3) {
            message = mActivity.getString(R.string.could_not_copy_content2);
        } else {
            message = mActivity.getString(R.string.could_not_copy_content1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(message);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_TO_COPY_DIALOG);
                    dialog.cancel();
                }
            });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();

        // Saved after the dialog is shown, so the next failure builds on this capped value.
        WFotaUtil.setFailedToCopyCount(count);
    }

    private void showRoamingAlertDialog() {
        Log.d(TAG, "showRoamingAlertDialog");
        String title;
        String content;

        // China-model devices get their own header and body strings; the rest of the dialog is
        // identical.
        if (Util.isChinaModel()) {
            title = mActivity.getString(R.string.connect_go_wifi_network_header_chn);
            content = mActivity.getString(R.string.roaming_alert_content_chn);
        } else {
            title = mActivity.getString(R.string.connect_go_wifi_network_header);
            content = mActivity.getString(R.string.roaming_alert_content);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(title);
        builder.setMessage(content);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.ROAMING_ALERT_DIALOG);
                    dialog.cancel();
                }
            });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showLatestVersionInstalledDialog() {
        Log.d(TAG, "showLatestVersionInstalledDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.latest_version_installed_content);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.LATEST_VERSION_INSTALLED_DIALOG);
                    dialog.cancel();
                }
            });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showNetworkServerErrorDialog() {
        Log.d(TAG, "showNetworkServerErrorDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.could_not_update_software_header);
        builder.setMessage(R.string.network_or_server_error_content);
        // Being non-cancelable means back press cannot close it, so for the user OK is the only
        // way out and it reports NETWORK_SERVER_ERROR_DIALOG.
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.NETWORK_SERVER_ERROR_DIALOG);
                        dialog.cancel();
                    }
                });
        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showFailedToCopyTryAgainNoticeDialog() {
        Log.d(TAG, "showFailedToCopyTryAgainNoticeDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.could_not_copy_content1);
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Unlike the other dialogs, this one cancels itself before notifying. It is
                    // the only one with two outcomes: OK reports onDismissFOTADialog and Cancel
                    // reports onCancelFOTADialog.
                    dialog.cancel();
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_TO_COPY_TRY_AGAIN_DIALOG);
                }
            });

        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFOTADialogManagerListener.onCancelFOTADialog(FOTADialogType.FAIL_TO_COPY_TRY_AGAIN_DIALOG);
                        dialog.cancel();
                    }
                });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showFailedToDownloadDialog() {
        Log.d(TAG, "showFailedToDownloadDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.could_not_complete_download_header);
        builder.setMessage(R.string.disconnected_from_network_content);
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.DOWNLOAD_FAILED_DIALOG);
                        dialog.cancel();
                    }
                });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void showBatteryLowDialog() {
        Log.d(TAG, "showBatteryLowDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.battery_low_dialog_title);
        // The literal 15 is the only format argument supplied to fota_battery_low_content.
        builder.setMessage(mActivity.getString(R.string.fota_battery_low_content, 15));
        builder.setCancelable(false);

        // Uses the app's own R.string.ok rather than android.R.string.ok, as notCoupledDialog does
        // too, so the label comes from app resources.
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_BATTERY_LOW_DIALOG);
                        dialog.cancel();
                    }
                });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    private void notCoupledDialog() {
        Log.d(TAG, "notCoupledDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Shows the same message as showDisConnectedDialog, but this dialog is non-cancelable and
        // reports NOT_COUPLED_DIALOG.
        builder.setMessage(R.string.not_both_connected_content);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.NOT_COUPLED_DIALOG);
                        dialog.cancel();
                    }
                });

        mForegroundDialog = builder.create();
        mForegroundDialog.show();
    }

    /**
     * Can be called any number of times, since each step checks for null first. It is run by
     * showSelectedDialog, by the update-check timeout, and by outside callers.
     */
    public void closeDialog() {
        Log.d(TAG, "closeDialog()");
        if (mForegroundDialog != null) {
            // Dismiss is skipped when the activity is gone. The reference is still dropped, so a
            // later show never acts on a dead window.
            if (mForegroundDialog.isShowing() &&
                    (mActivity != null && !mActivity.isDestroyed())) {
                mForegroundDialog.dismiss();
            }
            mForegroundDialog = null;
        }

        // The pending timeout is removed so it cannot close a dialog shown after this one.
        mFOTAUpdateCheckTimeOutHandler.removeCallbacksAndMessages(null);

        // Only the update-check dialog sets mProgressTimer, so only its closing reports
        // UPDATE_CHECKING_PROCESS_DIALOG as cancelled. The field is nulled before the callback, so
        // a second closeDialog reports nothing.
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;

            if (mFOTADialogManagerListener != null) {
                mFOTADialogManagerListener.onCancelFOTADialog(FOTADialogType.UPDATE_CHECKING_PROCESS_DIALOG);
            }
        }
    }
}
