/*
 * Shows at most one FOTA dialog at a time on the given activity and reports the user's answers to
 * a registered listener. showSelectedDialog first tears down whatever is showing through
 * closeDialog, then builds the dialog for a FOTADialogType code and keeps it in mForegroundDialog.
 * Each button calls onDismissFOTADialog or onCancelFOTADialog with that same code. The
 * update-check progress dialog is the only timed one: it sets mProgressTimer as a marker and posts
 * a 10 second timeout to closeDialog, and closeDialog reports onCancelFOTADialog for it when it
 * removes it.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog.Builder;

import com.samsung.accessory.hearablemgr.R;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fota.listener.IFOTADialogManagerListener;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;

import java.util.Timer;

import seccompat.android.util.Log;

public class WFOTADialogManager {
    private static final String TAG = "Popcorn_WFOTADialogManager";

    /**
     * Every dialog is built on this activity; nothing is shown while it is null or destroyed.
     */
    private Activity mActivity;
    /**
     * The dialog last shown, which may already have been closed by its own button; it stays
     * referenced until the next closeDialog clears it.
     */
    private Dialog mForegroundDialog;
    /**
     * Never scheduled; it is non-null only from showing the update-check dialog until the next
     * closeDialog, and closeDialog uses that to decide whether to report the check as cancelled.
     */
    private Timer mProgressTimer;
    /**
     * The button handlers call this without a null check, so setListener must be called before any
     * dialog with buttons can be answered; closeDialog does check it.
     */
    private IFOTADialogManagerListener mFOTADialogManagerListener;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this manager; it carries only the update-check timeout.
     */
    private Handler mFOTAUpdateCheckTimeOutHandler = new Handler();

    /**
     * Codes accepted by showSelectedDialog and handed back to the listener to say which dialog
     * answered. FOTA_UPDATE_DONE_NONE_DIALOG has no case there, so like NONE it only closes the
     * current dialog.
     */
    public static interface FOTADialogType {
        int NONE = 0;
        int UPDATE_CHECKING_PROCESS_DIALOG = 1;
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

    public WFOTADialogManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Any code without a case leaves the screen empty after the current dialog is closed. If the
     * update-check dialog was up, closing it here sends
     * onCancelFOTADialog(UPDATE_CHECKING_PROCESS_DIALOG) before the new dialog appears.
     */
    public void showSelectedDialog(int dialogType) {
        // This check runs before closeDialog, so with no usable activity the current dialog and
        // pending timeout are left untouched.
        if (mActivity == null || mActivity.isDestroyed()) {
            Log.d(TAG, "activity is null");
            return;
        }
        Log.d(TAG, "showSelectedDialog");
        closeDialog();
        if (mForegroundDialog != null && mForegroundDialog.isShowing()) {
            Log.d(TAG, "ForegroundDialog.isShowing()");
            closeDialog();
        }
        Log.d(TAG, "FOTADialogType select : " + dialogType);
        switch (dialogType) {
            case FOTADialogType.NONE:
                break;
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
        }
    }

    /**
     * Replaces any earlier listener. With null, closeDialog skips its report, but a button press
     * would still reach the handlers, which do not check for null.
     */
    public void setListener(IFOTADialogManagerListener listener) {
        this.mFOTADialogManagerListener = listener;
    }

    /**
     * If nothing replaces this dialog within 10000 ms, the timeout calls closeDialog, which
     * removes it and tells the listener the check was cancelled.
     */
    private void showFOTAUpdateCheckProgressDialog() {
        Log.d(TAG, "showFOTAUpdateCheckProgressDialog");
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(mActivity.getString(R.string.checking_for_updates));
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Horizontal);
        progressDialog.show();
        mForegroundDialog = progressDialog;
        // Drops any older marker so at most one Timer is held per manager.
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
        }
        mProgressTimer = new Timer();

        // Removes any earlier pending timeout so a repeated call restarts the 10 second window
        // instead of stacking two.
        mFOTAUpdateCheckTimeOutHandler.removeCallbacksAndMessages(null);
        mFOTAUpdateCheckTimeOutHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i(TAG, "FOTAUpdateCheckTimeOut run");
                // Goes through closeDialog rather than a plain dismiss so the marker is cleared
                // and the listener gets the cancel report.
                closeDialog();
            }
        }, 10000);
    }

    /**
     * Left cancelable by default, so back or an outside touch closes it without any listener call;
     * only OK reports DISCONNECTED_DIALOG.
     */
    private void showDisConnectedDialog() {
        Log.d(TAG, "showNotCoupledDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setMessage(R.string.not_both_connected_content);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.DISCONNECTED_DIALOG);
                dialog.cancel();
            }
        });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    /**
     * Same single-button pattern as the other notices, with a title; back closes it silently
     * because it stays cancelable.
     */
    private void showInstallNowNoticeDialog() {
        Log.d(TAG, "showInstallNowNoticeDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setTitle(R.string.software_update);
        alertDialogBuilder.setMessage(R.string.install_now_notice_content);
        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.INSTALL_NOW_NOTICE_DIALOG);
                    dialog.cancel();
                });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    private void showFailedToCopyNoticeDialog() {
        Log.d(TAG, "showLatestVersionInstalledDialog");
        // The stored value counts earlier failure notices, and this notice adds one.
        int count = WFotaUtil.getFailedToCopyCount() + 1;
        Log.d(TAG, "showFailedToCopyNoticeDialog - count: " + count);
        // Capping keeps the persisted count at most 3 however many failures follow.
        if (count > 3) {
            count = 3;
        }
        // Worked cases: stored 0 gives 1 and content1; stored 2 gives 3 and content2; stored 3
        // gives 4, capped to 3, and content2 again, so the third and every later notice use
        // content2.
        String msg = (count == 3) ? mActivity.getString(R.string.could_not_copy_content2) : mActivity.getString(R.string.could_not_copy_content1);
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_TO_COPY_DIALOG);
                dialog.cancel();
            }
        });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
        // Saved after the dialog is shown so the next call continues from this count.
        WFotaUtil.setFailedToCopyCount(count);
    }

    private void showRoamingAlertDialog() {
        Log.d(TAG, "showRoamingAlertDialog");
        String title, msg;
        // China models get their own title and message strings; the button and callback are the
        // same either way.
        if (Util.isChinaModel()) {
            title = mActivity.getString(R.string.connect_go_wifi_network_header_chn);
            msg = mActivity.getString(R.string.roaming_alert_content_chn);
        } else {
            title = mActivity.getString(R.string.connect_go_wifi_network_header);
            msg = mActivity.getString(R.string.roaming_alert_content);
        }
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.ROAMING_ALERT_DIALOG);
                dialog.cancel();
            }
        });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    private void showLatestVersionInstalledDialog() {
        Log.d(TAG, "showLatestVersionInstalledDialog");

        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setMessage(R.string.latest_version_installed_content);
        // OK reports LATEST_VERSION_INSTALLED_DIALOG; back closes it without a report.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.LATEST_VERSION_INSTALLED_DIALOG);
                dialog.cancel();
            }
        });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    private void showNetworkServerErrorDialog() {
        Log.d(TAG, "showNetworkServerErrorDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setTitle(R.string.could_not_update_software_header);
        alertDialogBuilder.setMessage(R.string.network_or_server_error_content);
        // Not cancelable, so OK or closeDialog is the only way this dialog goes away.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.NETWORK_SERVER_ERROR_DIALOG);
                dialog.cancel();
            }
        });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    /**
     * Not cancelable, so unless closeDialog removes it first exactly one callback fires: OK sends
     * onDismissFOTADialog and Cancel sends onCancelFOTADialog, both with
     * FAIL_TO_COPY_TRY_AGAIN_DIALOG. OK cancels the dialog before calling the listener, Cancel
     * does it after.
     */
    private void showFailedToCopyTryAgainNoticeDialog() {
        Log.d(TAG, "showFailedToCopyTryAgainNoticeDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setMessage(R.string.could_not_copy_content1);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok,
                (dialog, which) -> {
                    dialog.cancel();
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_TO_COPY_TRY_AGAIN_DIALOG);
                });
        alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                (dialog, which) -> {
                    mFOTADialogManagerListener.onCancelFOTADialog(FOTADialogType.FAIL_TO_COPY_TRY_AGAIN_DIALOG);
                    dialog.cancel();
                });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    private void showFailedToDownloadDialog() {
        Log.d(TAG, "showFailedToDownloadDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setTitle(R.string.could_not_complete_download_header);
        alertDialogBuilder.setMessage(R.string.disconnected_from_network_content);
        // Not cancelable, so the listener always hears DOWNLOAD_FAILED_DIALOG unless closeDialog
        // removes it first.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.DOWNLOAD_FAILED_DIALOG);
                dialog.cancel();
            }
        });

        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    private void showBatteryLowDialog() {
        Log.d(TAG, "showBatteryLowDialog");

        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setTitle(R.string.battery_low_dialog_title);
        // The format argument 15 fills the placeholder in the message string.
        alertDialogBuilder.setMessage(mActivity.getString(R.string.fota_battery_low_content, 15));
        alertDialogBuilder.setCancelable(false);
        // Uses the app's own ok string rather than the platform one used by most other dialogs.
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.FAIL_BATTERY_LOW_DIALOG);
                dialog.cancel();
            }
        });

        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }



    /**
     * Same message as the disconnected dialog, but not cancelable, and it reports
     * NOT_COUPLED_DIALOG.
     */
    private void notCoupledDialog() {
        Log.d(TAG, "notCoupledDialog");
        Builder alertDialogBuilder = new Builder(mActivity);
        alertDialogBuilder.setMessage(R.string.not_both_connected_content);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.ok,
                (dialog, which) -> {
                    mFOTADialogManagerListener.onDismissFOTADialog(FOTADialogType.NOT_COUPLED_DIALOG);
                    dialog.cancel();
                });
        mForegroundDialog = alertDialogBuilder.create();
        mForegroundDialog.show();
    }

    /**
     * Runs before every new dialog, from the update-check timeout, and from outside callers. It is
     * harmless when nothing is showing: each step checks its own state.
     */
    public void closeDialog() {
        Log.d(TAG, "closeDialog()");
        if (mForegroundDialog != null) {
            // A dialog already cancelled by its own button no longer reports isShowing, so it is
            // not dismissed twice. On a destroyed activity the dismiss is skipped, but the
            // reference is still dropped.
            if (mForegroundDialog.isShowing() && mActivity != null && !mActivity.isDestroyed())
                mForegroundDialog.dismiss();
            mForegroundDialog = null;
        }
        // Clears the timeout whichever dialog is current, so a replaced update-check dialog cannot
        // close a later dialog after 10 seconds.
        mFOTAUpdateCheckTimeOutHandler.removeCallbacksAndMessages(null);
        // Only the update-check dialog sets the marker, so the cancel report fires once per
        // update-check dialog, on the first closeDialog after it was shown.
        if (mProgressTimer != null) {
            mProgressTimer.cancel();
            mProgressTimer = null;
            if (mFOTADialogManagerListener != null) {
                mFOTADialogManagerListener.onCancelFOTADialog(FOTADialogType.UPDATE_CHECKING_PROCESS_DIALOG);
            }
        }
    }
}
