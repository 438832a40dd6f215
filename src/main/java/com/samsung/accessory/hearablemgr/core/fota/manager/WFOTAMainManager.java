/*
 * Runs the background firmware-update check for an accessory and reacts to what comes back. A
 * periodic entry point first repairs a status left over from an interrupted download or copy. It
 * resets everything if the device already runs the server's version. It then starts an intent
 * service, but only once the check interval has passed and only on Wi-Fi or non-roaming mobile
 * data. The service's replies return through a receiver to onReceiveResult, which turns a size
 * reply into a download request and a version reply into a notification. State lives in
 * WFotaUtil's stored values plus a status snapshot that checkLatestDeviceVersionUpdate must take
 * before a reply arrives.
 */
package com.samsung.accessory.hearablemgr.core.fota.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubUtil;
import com.samsung.accessory.hearablemgr.core.fota.receiver.WFOTAIntentServiceResultReceiver;
import com.samsung.accessory.hearablemgr.core.fota.util.WFOTAConstants;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;

import java.util.Calendar;
import java.util.Locale;

import com.bumptech.glide.e_2;

import fota.WfotaMainManager;

import seccompat.android.util.Log;

/**
 * Implements the service result callback, so the same singleton that sends a request also handles
 * its reply.
 */
public class WFOTAMainManager implements WFOTAIntentServiceResultReceiver.ResultReceiver {
    private static final String TAG = "Popcorn_WFOTAMainManager";
    /**
     * Snapshot of the stored status taken when a version request is sent. The failure branch of
     * onReceiveResult compares against it, and it stays 0 until a check has run in this process.
     */
    private int mCurFOTAStatus;
    /**
     * Calls to startProgressActivity closer together than this are dropped. For example, taps at
     * 10,000 ms and 10,500 ms give a delta of 500, so the second one is ignored.
     */
    private static final long DOUBLE_CLICK_TIME_DELTA = 800;
    private WFOTAIntentServiceResultReceiver mFOTAResultReceiver;
    /**
     * Created lazily in getInstance and then reused for the whole process.
     */
    private static WFOTAMainManager mWFOTAMainManagerInstance;
    /**
     * Starts at 0, so the first call's delta is the full current time and always passes. Rejected
     * calls also refresh it, so a run of taps each under 800 ms apart stays ignored.
     */
    private long mLastCalledTime;

    /**
     * The class lock stops two threads from each building their own instance.
     */
    public static synchronized WFOTAMainManager getInstance() {
        if (WFOTAMainManager.mWFOTAMainManagerInstance == null) {
            WFOTAMainManager.mWFOTAMainManagerInstance = new WFOTAMainManager();
            Log.d("Popcorn_WFOTAMainManager", "mWFOTAMainManagerInstance is null");
        }
        return WFOTAMainManager.mWFOTAMainManagerInstance;
    }

    public void runBackgroundFOTAUpdate() {
        Log.d("Popcorn_WFOTAMainManager", "runBackgroundFOTAUpdate()");
        // The delta is taken before the stale status is repaired. The threshold is 24 h, so after a
        // check at 10:00 the next one can run from 10:00 the following day. A stored time in the
        // future gives a negative delta, and no check runs until the clock passes it.
        final long deltaTime = Calendar.getInstance().getTimeInMillis() - WFotaUtil.getLastSWVersionCheckTime();
        // The repair runs on every call, even when the interval has not passed and no check
        // follows.
        this.checkFOTAExceptionalStatus();
        if (deltaTime >= WFOTAConstants.FOTA_VERSION_CHECKING_TIME_TH) {
            this.checkLatestDeviceVersionUpdate();
        } else {
            Log.d("Popcorn_WFOTAMainManager", "FOTA Version Checking is not Available - elapsedTime: " + deltaTime);
        }
    }

    public void checkFOTAExceptionalStatus() {
        Log.d("Popcorn_WFOTAMainManager", "checkFOTAExceptionalStatus()");
        int curFOTAStatus;
        int failedToCopyCount;
        curFOTAStatus = WFotaUtil.getFOTAStatus();
        switch (curFOTAStatus) {
            // Status 3 (logged as downloading) means the process ended mid-download. The status
            // drops back to 2 and the running flag is cleared so a new download can start.
            case 3: {
                Log.d("Popcorn_WFOTAMainManager", "exceptional case - FOTA process was finished during DOWNLOADING mode");
                WFotaUtil.setFOTAStatus(2);
                WFotaUtil.setFOTAProcessIsRunning(false);
                break;
            }
            // Status 6 (logged as copying) becomes 8, and the failed-copy count goes up but is
            // capped at 3.
            case 6: {
                Log.d("Popcorn_WFOTAMainManager", "exceptional case - FOTA process was finished during COPYING mode");
                failedToCopyCount = WFotaUtil.getFailedToCopyCount();
                // Count 0 becomes 1 and count 2 becomes 3. Count 3, or any stored value above it,
                // is written back as 3.
                if (failedToCopyCount < 3) {
                    ++failedToCopyCount;
                }
                else {
                    failedToCopyCount = 3;
                }
                WFotaUtil.setFailedToCopyCount(failedToCopyCount);
                WFotaUtil.setFOTAStatus(8);
                break;
            }
        }

        final String curDeviceVersion = WFotaUtil.getDeviceSwVersion();
        // With no known device version, only the status repair above is done and the version
        // comparison is skipped.
        if (curDeviceVersion == null) {
            return;
        }

        final String curServerVersion = WFotaUtil.getDeviceSWVersionInfoInServer();

        Log.d("Popcorn_WFOTAMainManager", "curServerVersion : " + curServerVersion + " , curDeviceVersion : " + curDeviceVersion);

        final int versionCheckState = DeviceStubUtil.compareSWVersion(curDeviceVersion, curServerVersion);

        Log.d("Popcorn_WFOTAMainManager", "versionCheckState: " + versionCheckState);

        // A result of 0 always counts as updated. A result of 1 counts only while the stored
        // update-check flag is set, and any other result changes nothing.
        boolean bUpdated = false;
        if (versionCheckState == 0) {
            bUpdated = true;
        } else {
            if(versionCheckState == 1) {
                bUpdated = WFotaUtil.getCheckFotaUpdate();
            }
        }

        if (bUpdated) {
            Log.d("Popcorn_WFOTAMainManager", "exceptional case - Device has already been updated to the latest version.");
            // The reset sets status 0, clears counters, deletes the binary and broadcasts the init
            // action. Storing the device version as the server version then makes the two stored
            // versions equal.
            this.initializeFOTAProcess();
            WFotaUtil.setDeviceSWVersionInfoInServer(curDeviceVersion);
        }
    }

    private void checkLatestDeviceVersionUpdate() {
        boolean bCheck = false;

        /* In case of network is not connected, end this job */
        final int netType = Util.getActiveNetworkInfo();
        switch (netType) {
            case ConnectivityManager.TYPE_WIFI:
                bCheck = true;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                if (!DeviceStubUtil.isRoamingNetwork()) {
                    bCheck = true;
                }
                break;
            default:
                break;
        }

        // Must be read here, before the request, because onReceiveResult uses this value rather
        // than re-reading the status.
        mCurFOTAStatus = WFotaUtil.getFOTAStatus();

        Log.d("Popcorn_WFOTAMainManager", String.format(Locale.US, "checkLatestDeviceVersionUpdate() - bCheck: %s, mCurFOTAStatus: 0x%X", String.valueOf(bCheck), mCurFOTAStatus));

        if (bCheck) {
            // The timestamp is written only when a request actually goes out. After an offline
            // run, the next runBackgroundFOTAUpdate call passes the interval test again at once.
            WFotaUtil.setLastSWVersionCheckTime(Calendar.getInstance().getTimeInMillis());

            WFOTANotificationManager.getInstance().showSelectedNotification(1);
            // Logged in hex as 0xF001. The version reply to it arrives as result 0xF014 in
            // onReceiveResult.
            this.startDeviceSwManagerIntentService(61441);
        }
    }

    private void startDeviceSwManagerIntentService(final int requestType) {
        final Context context = Application.getContext();
        // The receiver is built once and reused. Its Handler binds to the calling thread's Looper,
        // so results are delivered on that thread.
        if (this.mFOTAResultReceiver == null) {
            this.mFOTAResultReceiver = new WFOTAIntentServiceResultReceiver(new Handler());
            this.mFOTAResultReceiver.setResultReceiver(this);
        }
        Log.d("Popcorn_WFOTAMainManager", String.format(Locale.US, "startIntentService: 0x%X", requestType));
        // The intent carries the receiver and the request type, which the service reads under
        // these two keys.
        final Intent intentDeviceSwInfo = new Intent(context, WFOTAUpdateIntentService.class);
        intentDeviceSwInfo.putExtra("WFOTAUpdateIntentService.Messenger", this.mFOTAResultReceiver);
        intentDeviceSwInfo.putExtra("requestType", requestType);
        e_2.W0(context, intentDeviceSwInfo);
    }

    /**
     * Progress 3 and 6 open the screen without touching the status or the notification. Progress 0
     * is stored as status 0 but shows notification 2, sets the update-check flag and clears copy
     * failures. Progress 8 is stored as 8 and shows notification 5. Every other value is stored
     * and shown unchanged.
     */
    public void startProgressActivity(final Activity activity, int progress) {
        final long currentTime = System.currentTimeMillis();
        final long deltaTime = currentTime - this.mLastCalledTime;
        if (deltaTime < DOUBLE_CLICK_TIME_DELTA) {
            Log.d("Popcorn_WFOTAMainManager", "startProgressActivity() is already called (" + deltaTime + ")ms");
            this.mLastCalledTime = currentTime;
            return;
        }
        if (progress != 6 && progress != 3) {
            // The status is written before progress is remapped, so the stored value is always the
            // caller's original number.
            WFotaUtil.setFOTAStatus(progress);
            if (progress == 0) {
                progress = 2;
                WFotaUtil.setCheckFotaUpdate(true);
                WFotaUtil.setFailedToCopyCount(0);
            }
            else if (progress == 8) {
                progress = 5;
            }
            WFOTANotificationManager.getInstance().showSelectedNotification(progress);
        }
        // The activity is started for a result with the shared request code, so the caller's
        // onActivityResult can tell this screen's return apart.
        final Intent intent = new Intent(activity, DownloadAndInstallActivity.class);
        intent.addFlags(536870912);
        activity.startActivityForResult(intent, WFotaUtil.FOTA_ACTIVITY_REQUEST_CODE);
        this.mLastCalledTime = currentTime;
    }

    /**
     * Acts only when the into-notification flag is set and an activity is given. Statuses not
     * listed do nothing, status 8 passes 7 on, and statuses 11 and 12 reset the process instead of
     * opening a screen.
     */
    public void fotaScreenInToNotification(final Activity activity) {
        Log.d("Popcorn_WFOTAMainManager", "fotaScreenInToNotification");
        final int FOTAStatus = WFotaUtil.getFOTAStatus();

        if (WFotaUtil.getintoNotification() && activity != null) {
            switch (FOTAStatus) {
                case 2: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_AVAILABLE");
                    // An available update opens the screen only when the download process reports
                    // PROCESS_AVAILABLE; otherwise nothing happens.
                    if (WFotaUtil.checkFOTADownloadingProcessIsAvailable() == WFOTAConstants.FOTA_Process_Result_Id.PROCESS_AVAILABLE) {
                        WfotaMainManager.getInstance().startProgressActivity(activity, 2);
                        break;
                    }
                    break;
                }
                case 3: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_DOWNLOADING");
                    WfotaMainManager.getInstance().startProgressActivity(activity, 3);
                    break;
                }
                case 5: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_READY_TO_INSTALL");
                    final long downloadedFileSize = WFotaUtil.getLatestSWVersionDownloadSize();
                    // The limit is 200 × 1024 × 1024 bytes. An empty or larger download does not
                    // open the screen.
                    if (downloadedFileSize > 0L && downloadedFileSize <= WFOTAConstants.UPGRADABLE_FOTA_MAX_BINARY_SIZE) {
                        WfotaMainManager.getInstance().startProgressActivity(activity, 5);
                        break;
                    }
                    break;
                }
                case 8: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_COPYING_FAILED");
                    Log.d("Popcorn_WFOTAMainManager", "showFailedToCopyNoticeDialog - count: " + WFotaUtil.getFailedToCopyCount());
                    WfotaMainManager.getInstance().startProgressActivity(activity, 7);
                    break;
                }
                case 6: {
                    WfotaMainManager.getInstance().startProgressActivity(activity, 6);
                    break;
                }
                case 12: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_DONE");
                    WfotaMainManager.initializeFotaProcess();
                    break;
                }
                case 11: {
                    Log.d("Popcorn_WFOTAMainManager", "UPDATE_START_TO_INSTALL");
                    WfotaMainManager.initializeFotaProcess();
                    break;
                }
            }
        }
        // Cleared on every path, including a null activity or an unmatched status, so the flag is
        // used up by one call.
        WFotaUtil.setintoNotification(false);
    }

    @Override
    public void onReceiveResult(final int resultCode, final Bundle resultData) {
        Log.d("Popcorn_WFOTAMainManager", String.format(Locale.US, "onReceiveResult() - resultCode: 0x%X", resultCode));
        switch (resultCode) {
            case 61463: {
                Log.d("Popcorn_WFOTAMainManager", "RESPONSE_DEVICE_SW_DOWNLOAD_FAIL");
                WFOTANotificationManager.getInstance().showSelectedNotification(10);
                break;
            }
            case 61462: {
                // Expects at least two entries, since both the first and second are logged. A null
                // array leaves status and notification unchanged.
                final String[] fileInfo = resultData.getStringArray("resultData");
                if (fileInfo != null) {
                    Log.d("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_DEVICE_SW_DOWNLOAD_DONE - fileInfo: " + fileInfo[0] + " , " + fileInfo[1]);
                    WFOTANotificationManager.getInstance().showSelectedNotification(5);
                    WFotaUtil.setFOTAStatus(5);
                    break;
                }
                break;
            }
            case 61459: {
                final long binarySize = resultData.getLong("resultData");
                Log.d("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_DEVICE_SW_SIZE - binarySize: " + binarySize);
                // A positive size chains the second request, 61442 (0xF002). A zero or negative
                // size shows notification 10 instead.
                if (binarySize > 0L) {
                    this.startDeviceSwManagerIntentService(61442);
                    break;
                }
                WFOTANotificationManager.getInstance().showSelectedNotification(10);
                break;
            }
            case 61460: {
                Log.d("Popcorn_WFOTAMainManager", "RESPONSE_DEVICE_SW_VERSION");
                final int responseType = resultData.getInt("resultData");
                final String curServerSwVersion = WFotaUtil.getDeviceSWVersionInfoInServer();
                final String currentDeviceVersionInfo = WFotaUtil.getDeviceSwVersion();

                Log.d("Popcorn_WFOTAMainManager", "DeviceVersionInfo: " + currentDeviceVersionInfo + " , DeviceSwVersionInServer: " + curServerSwVersion);

                // Trace for an OK reply: if isLatestSWVersion is true, or the check flag is unset,
                // the update notification is shown; otherwise notification 10 closes it. For a
                // failed reply with snapshot status 5 or 8 and a stored size within the limit,
                // that status's own notification is kept. With such a status but no usable size,
                // notification 10 is shown. With any other status, the result follows
                // isLatestSWVersion alone.
                boolean sendMsgToAppStateNotAvailable = false;
                final long fileSize = WFotaUtil.getLatestSWVersionDownloadSize();
                final boolean isLatestSWVersion = DeviceStubUtil.isLatestSWVersion(currentDeviceVersionInfo, curServerSwVersion);

                if (responseType == 61457) {
                    Log.d("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_OK");

                    if (!isLatestSWVersion && WFotaUtil.getCheckFotaUpdate()) {
                        sendMsgToAppStateNotAvailable = false;
                    }
                    else {
                        sendMsgToAppStateNotAvailable = true;
                    }
                }
                else {
                    Log.d("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_FAIL");
                    if( this.mCurFOTAStatus == 5 || this.mCurFOTAStatus == 8) {
                        if (fileSize > 0L && fileSize <= WFOTAConstants.UPGRADABLE_FOTA_MAX_BINARY_SIZE) {
                            Log.i("Popcorn_WFOTAMainManager", "But, FOTA status is UPDATE_READY_TO_INSTALL or UPDATE_COPYING_FAILED");
                            WFOTANotificationManager.getInstance().showSelectedNotification(this.mCurFOTAStatus);
                            WFotaUtil.setCheckFotaUpdate(true);
                            break;
                        }
                    }
                    else {
                        if (!isLatestSWVersion) {
                            sendMsgToAppStateNotAvailable = false;
                        }
                        else {
                            sendMsgToAppStateNotAvailable = true;
                        }
                    }
                }

                if (sendMsgToAppStateNotAvailable) {
                    // A snapshot of 5 means a binary is already ready. It is discarded through the
                    // full reset before the new state is recorded.
                    if (this.mCurFOTAStatus == 5) {
                        Log.i("Popcorn_WFOTAMainManager", "Exceptional case: You're having a previous FOTA binary. Now, new version is release in server!");
                        this.initializeFOTAProcess();
                    }

                    WFotaUtil.setCheckFotaUpdate(true);
                    WFotaUtil.setFailedToCopyCount(0);
                    if (WFotaUtil.getDownloadUpdateAutomatically()) {
                        final int networkType = Util.getActiveNetworkInfo();
                        // Type 1 is ConnectivityManager.TYPE_WIFI. Only with auto-download on,
                        // Wi-Fi, and a stored size between 1 byte and the limit is notification 3
                        // shown instead of 2.
                        if (networkType == 1 && fileSize > 0L && fileSize <= WFOTAConstants.UPGRADABLE_FOTA_MAX_BINARY_SIZE) {
                            WFOTANotificationManager.getInstance().showSelectedNotification(3);
                            break;
                        }
                    }
                    WFOTANotificationManager.getInstance().showSelectedNotification(2);
                    break;
                }
                Log.d("Popcorn_WFOTAMainManager", "Close Notification_Id.UPDATE_CANCELED");
                WFOTANotificationManager.getInstance().showSelectedNotification(10);
                break;
            }
            default: {
                Log.d("Popcorn_WFOTAMainManager", "unknown message");
                break;
            }
        }
    }

    /**
     * Any other action is ignored. Copy result 1 maps to notification 12 and fota_result 1, and
     * results 2 to 8 map to notification 8 and fota_result 3. For example, value 4 sends
     * fota_result 3 on both actions. Any other result value sends nothing.
     */
    public void updateFOTACopyProcessResult(final String action, final int value) {
        switch (action) {
            case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING": {
                this.sendBroadcastForFOTAResult(action, "fota_progress", value);
                Log.d("Popcorn_WFOTAMainManager", "sendBroadcast - ACTION_FOTA_PROGRESS_COPYING - mCurFOTAProgress: " + value);
                break;
            }
            case "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT": {
                Log.d("Popcorn_WFOTAMainManager", "sendBroadcast - ACTION_FOTA_PROGRESS_COPY_RESULT: " + value);
                switch (value) {
                    case 1: {
                        WFOTANotificationManager.getInstance().showSelectedNotification(12);
                        this.sendBroadcastForFOTAResult(action, "fota_result", 1);
                        // The same result is also sent under a second action name, so listeners on
                        // either name are told.
                        this.sendBroadcastForFOTAResult("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT", "fota_result", 1);
                        break;
                    }
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8: {
                        WFOTANotificationManager.getInstance().showSelectedNotification(8);
                        this.sendBroadcastForFOTAResult(action, "fota_result", 3);
                        this.sendBroadcastForFOTAResult("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT", "fota_result", 3);
                        break;
                    }
                }
                break;
            }
        }
    }

    private void sendBroadcastForFOTAResult(final String action, final String tag, final int value) {
        final Intent intent = new Intent(action);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(Application.getContext().getPackageName());
        // An empty tag sends the intent with no extra, as initializeFOTAProcess does for its init
        // broadcast.
        if (!"".equals(tag)) {
            intent.putExtra(tag, value);
        }
        Application.getContext().sendBroadcast(intent);
    }

    /**
     * Called both by the exceptional-status check and by a version reply that finds an old ready
     * binary. The outcome of the binary deletion is only logged, and the init broadcast is sent
     * either way.
     */
    public void initializeFOTAProcess() {
        Log.d("Popcorn_WFOTAMainManager", "initializeFOTAProcess");
        WFOTANotificationManager.getInstance().showSelectedNotification(10);
        WFotaUtil.setCheckFotaUpdate(false);
        WFotaUtil.setLaterButtonClickCount(0);
        WFotaUtil.setFailedToCopyCount(0);
        WFotaUtil.setFOTAStatus(0);
        WFotaUtil.setEmergencyFOTAIsRunning(false);
        if (DeviceStubUtil.deleteFOTABinary()) {
            Log.d("Popcorn_WFOTAMainManager", "FOTA binary is deleted");
        }
        else {
            Log.d("Popcorn_WFOTAMainManager", "Fail to delete downloaded FOTA binary");
        }
        this.sendBroadcastForFOTAResult("com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_INIT", "", 0);
    }

}
