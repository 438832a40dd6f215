/*
 * Drives the FOTA update flow on the app side. A background check first reconciles saved state and
 * then starts WFOTAUpdateIntentService with a request code. onReceiveResult gets the service's
 * replies through a FotaMessenger built on a Handler, picks the notification to show and decides
 * whether to request the next step; a positive size reply leads to request 61442.
 * initializeFotaProcess resets counters, deletes the downloaded binary and broadcasts
 * FOTA_UPDATE_INIT, while startProgressActivity opens DownloadAndInstallActivity after a button
 * press. One shared instance comes from getInstance, and the mCurFOTAStatus set by
 * runBackgroundFotaUpdate is read later by onReceiveResult.
 */
package fota;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.fota.WFOTAUpdateIntentService;
import com.samsung.accessory.hearablemgr.core.fota.util.WFOTAConstants;
import com.samsung.accessory.hearablemgr.core.fota.util.WFotaUtil;
import com.samsung.accessory.hearablemgr.module.softwareupdate.DownloadAndInstallActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import app.command.FragmentUtils;
import feature.PopcornUtil;
import receiver.FotaMessenger;
import receiver.FotaResultListener;
import app.fota.FotaUtil;

public final class WfotaMainManager implements FotaResultListener {
    public static WfotaMainManager mWFOTAMainManagerInstance;
    /**
     * Value of e_2.L() captured when a background check runs. onReceiveResult compares it with 5
     * and 8 on a failed version reply, so it is 0 if no check has run on this instance.
     */
    public int mCurFOTAStatus;
    /**
     * Created on the first service request and then reused, with this object as its listener, so
     * every reply reaches onReceiveResult. The no-argument Handler binds to the calling thread,
     * which therefore needs a Looper.
     */
    public FotaMessenger mFotaMessenger;
    /**
     * Time of the last startProgressActivity call, used to drop calls that arrive less than 800 ms
     * apart.
     */
    public long mLatestBtnClickTime;

    /**
     * The check and the creation both run under the class lock, so concurrent first callers share
     * one instance and the log line fires only when it is built.
     */
    public static WfotaMainManager getInstance() {
        WfotaMainManager wfotaMainManager;
        synchronized (WfotaMainManager.class) {
            if (mWFOTAMainManagerInstance == null) {
                mWFOTAMainManagerInstance = new WfotaMainManager();
                e_2.r("Popcorn_WFOTAMainManager", "mWFOTAMainManagerInstance is null");
            }
            wfotaMainManager = mWFOTAMainManagerInstance;
        }
        return wfotaMainManager;
    }

    /**
     * Repairs state left by an interrupted run: e_2.L() values 3 and 6, logged as downloading and
     * copying, each get follow-up calls. Afterwards, if a device version is known and already
     * matches the server version, the whole process is reset.
     */
    public static void checkFotaExceptionalStatus() {
        e_2.r("Popcorn_WFOTAMainManager", "checkFOTAExceptionalStatus()");
        switch (e_2.L()) {
            case 3:
                e_2.r("Popcorn_WFOTAMainManager", "exceptional case - FOTA process was finished during DOWNLOADING mode");
                e_2.P0(2);
                e_2.O0(Boolean.FALSE);
                break;
            case 6:
                e_2.r("Popcorn_WFOTAMainManager", "exceptional case - FOTA process was finished during COPYING mode");
                // The failed-copy count rises by one per interrupted copy but is capped at 3: a
                // stored 1 becomes 2, a stored 3 stays 3, and any larger value is written back as
                // 3.
                int failedToCopyCount = e_2.M();
                if (failedToCopyCount < 3) {
                    failedToCopyCount++;
                } else {
                    failedToCopyCount = 3;
                }
                e_2.Q0(failedToCopyCount);
                e_2.P0(8);
                break;
        }
        String curDeviceVersion = e_2.H();
        if (curDeviceVersion != null) {
            String curServerVersion = e_2.G();
            e_2.r("Popcorn_WFOTAMainManager", "curServerVersion : " + curServerVersion + " , curDeviceVersion : " + curDeviceVersion);
            int versionCheckState = FotaUtil.compareVersions(curDeviceVersion, curServerVersion);
            boolean bUpdated = true;
            FragmentUtils.logInt("versionCheckState: ", versionCheckState, "Popcorn_WFOTAMainManager");
            // bUpdated stays true only when compareVersions returns 0, or returns 1 while e_2.C()
            // is true; a result such as 2 leaves the process untouched.
            if (!(versionCheckState == 0 || versionCheckState == 1 && e_2.C())) {
                bUpdated = false;
            }
            if (bUpdated) {
                e_2.r("Popcorn_WFOTAMainManager", "exceptional case - Device has already been updated to the latest version.");
                initializeFotaProcess();
                e_2.N0(curDeviceVersion);
            }
        }
    }

    public static void initializeFotaProcess() {
        e_2.r("Popcorn_WFOTAMainManager", "initializeFOTAProcess");
        // Notification 10 is the one onReceiveResult logs as closing the canceled update, so a
        // reset clears the visible notification first.
        FotaNotificationManager.getInstance().showSelectedNotification(10);
        e_2.M0(false);
        e_2.S0(0);
        e_2.Q0(0);
        e_2.P0(0);
        d_2.c0(Boolean.FALSE);
        // getExternalFilesDir can return null when shared storage is unavailable, and new
        // File(null, name) then resolves the name on its own.
        File externalFilesDir = FotaUtil.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String fileName = FotaUtil.getFotaBinaryName();
        e_2.r("Popcorn_DeviceStubUtil", "filePath: " + externalFilesDir + ", fileName: " + fileName);
        boolean deleted = false;
        // An empty name skips deletion, so the failure message is logged even though no file
        // was tried.
        if (!"".equals(fileName)) {
            File file = new File(externalFilesDir, fileName);
            // try the deletion up to three times
            for (int attempt = 0; attempt < 3 && !deleted; attempt++) {
                deleted = file.delete();
            }
        }
        if (deleted) {
            e_2.r("Popcorn_WFOTAMainManager", "FOTA binary is deleted");
        } else {
            e_2.r("Popcorn_WFOTAMainManager", "Fail to delete downloaded FOTA binary");
        }
        // The empty extra name makes sendFotaBroadcast send the init action with no value
        // attached.
        sendFotaBroadcast(0, "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_INIT", "");
    }

    public final void runBackgroundFotaUpdate() {
        e_2.r("Popcorn_WFOTAMainManager", "runBackgroundFOTAUpdate()");
        // Milliseconds since the stored check time; the threshold is 24 hours, so a check runs at most
        // once a day.
        long deltaTime = Calendar.getInstance().getTimeInMillis() - e_2.T();
        // The exceptional-status repair runs before the interval test, so it happens on every
        // call, even when the check itself is skipped.
        checkFotaExceptionalStatus();
        if (deltaTime >= WFOTAConstants.FOTA_VERSION_CHECKING_TIME_TH) {
            int activeNetworkType = PopcornUtil.getActiveNetworkType();
            // A check is allowed only on network type 0 when not roaming, or on type 1. Any other
            // type skips the request, although mCurFOTAStatus is still refreshed.
            boolean bCheck = activeNetworkType == 0 ? !FotaUtil.isRoamingNetwork() : activeNetworkType == 1;
            this.mCurFOTAStatus = e_2.L();
            e_2.r("Popcorn_WFOTAMainManager", String.format(Locale.US, "checkLatestDeviceVersionUpdate() - bCheck: %s, mCurFOTAStatus: 0x%X", String.valueOf(bCheck), Integer.valueOf(this.mCurFOTAStatus)));
            if (bCheck) {
                // The current time reaches e_2.R0 only when a request is actually sent, so a
                // skipped check can be tried again on the next call.
                e_2.R0(Calendar.getInstance().getTimeInMillis());
                FotaNotificationManager.getInstance().showSelectedNotification(1);
                // 61441 starts the check, and the service reply arrives later through
                // onReceiveResult on the messenger's Handler.
                requestFotaService(61441);
            }
        } else {
            e_2.r("Popcorn_WFOTAMainManager", "FOTA Version Checking is not Available - elapsedTime: " + deltaTime);
        }
    }

    /**
     * Each call builds a fresh intent that carries the shared messenger and the request code, so
     * every request reports to the same listener.
     */
    public final void requestFotaService(int requestType) {
        Application instance = Application.instance;
        if (this.mFotaMessenger == null) {
            this.mFotaMessenger = new FotaMessenger(new Handler());
            this.mFotaMessenger.listener = this;
        }
        e_2.r("Popcorn_WFOTAMainManager", String.format(Locale.US, "startIntentService: 0x%X", Integer.valueOf(requestType)));
        Intent intent = new Intent(instance, WFOTAUpdateIntentService.class);
        intent.putExtra("WFOTAUpdateIntentService.Messenger", this.mFotaMessenger);
        intent.putExtra("requestType", requestType);
        e_2.W0(instance, intent);
    }

    public final void startProgressActivity(Activity activity, int status) {
        long currentTimeMillis = System.currentTimeMillis();
        long deltaTime = currentTimeMillis - this.mLatestBtnClickTime;
        // Calls within 800 ms are dropped but still refresh the timestamp, so a run of quick taps
        // stays ignored until an 800 ms pause. For example, taps at 0, 500 and 1100 ms open the
        // screen only once.
        if (deltaTime < 800) {
            e_2.r("Popcorn_WFOTAMainManager", "startProgressActivity() is already called (" + deltaTime + ")ms");
            this.mLatestBtnClickTime = currentTimeMillis;
        } else if (status == 6 || status == 3) {
            Intent intent = new Intent(activity, DownloadAndInstallActivity.class);
            intent.addFlags(536870912);
            activity.startActivityForResult(intent, WFotaUtil.FOTA_ACTIVITY_REQUEST_CODE);
            this.mLatestBtnClickTime = currentTimeMillis;
        } else {
            e_2.P0(status);
            // Status 0 also resets the failed-copy count and shows notification 2. Status 8 maps
            // to notification 5, and any other status shows the notification with its own number.
            if (status == 0) {
                e_2.M0(true);
                e_2.Q0(0);
                FotaNotificationManager.getInstance().showSelectedNotification(2);
            } else {
                FotaNotificationManager.getInstance().showSelectedNotification(status == 8 ? 5 : status);
            }
            Intent intent = new Intent(activity, DownloadAndInstallActivity.class);
            intent.addFlags(536870912);
            activity.startActivityForResult(intent, WFotaUtil.FOTA_ACTIVITY_REQUEST_CODE);
            this.mLatestBtnClickTime = currentTimeMillis;
        }
    }

    public static void sendFotaBroadcast(int value, String action, String extra) {
        Intent intent = new Intent(action);
        // Limiting the intent to this app's package means only the app's own receivers get it.
        intent.setPackage(Application.instance.getPackageName());
        // An empty extra name sends the action with no value attached.
        if (!"".equals(extra)) {
            intent.putExtra(extra, value);
        }
        Application.instance.sendBroadcast(intent);
    }

    public static void sendProgressBroadcast(int value, String action) {
        // Only these two actions are handled; any other action sends nothing.
        if (action.equals("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING")) {
            sendFotaBroadcast(value, action, "fota_progress");
            e_2.r("Popcorn_WFOTAMainManager", "sendBroadcast - ACTION_FOTA_PROGRESS_COPYING - mCurFOTAProgress: " + value);
        } else if (action.equals("com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT")) {
            FragmentUtils.logInt("sendBroadcast - ACTION_FOTA_PROGRESS_COPY_RESULT: ", value, "Popcorn_WFOTAMainManager");
            // Copy result 1 sends 1, and results 2 to 8 send 3. Each is sent on both the popcorn
            // action and the generic service action, and any other value sends nothing.
            switch (value) {
                case 1:
                    FotaNotificationManager.getInstance().showSelectedNotification(12);
                    sendFotaBroadcast(1, action, "fota_result");
                    sendFotaBroadcast(1, "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT", "fota_result");
                    return;
                case 2:
                    FotaNotificationManager.getInstance().showSelectedNotification(8);
                    sendFotaBroadcast(3, action, "fota_result");
                    sendFotaBroadcast(3, "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT", "fota_result");
                    return;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    FotaNotificationManager.getInstance().showSelectedNotification(8);
                    sendFotaBroadcast(3, action, "fota_result");
                    sendFotaBroadcast(3, "com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT", "fota_result");
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        e_2.r("Popcorn_WFOTAMainManager", String.format(Locale.US, "onReceiveResult() - resultCode: 0x%X", Integer.valueOf(resultCode)));
        switch (resultCode) {
            case 61460: // RESPONSE_DEVICE_SW_VERSION
                e_2.r("Popcorn_WFOTAMainManager", "RESPONSE_DEVICE_SW_VERSION");
                // The int under resultData is the response type: 61457 takes the OK branch, and
                // any other value takes the failure branch.
                int responseType = resultData.getInt("resultData");
                String curServerSwVersion = e_2.G();
                String currentDeviceVersionInfo = e_2.H();
                e_2.r("Popcorn_WFOTAMainManager", "DeviceVersionInfo: " + currentDeviceVersionInfo + " , DeviceSwVersionInServer: " + curServerSwVersion);
                long fileSize = e_2.W();
                // Only a compareVersions result above 1 counts as the server being newer; results
                // 0 and 1 do not.
                boolean serverVersionIsNewer = FotaUtil.compareVersions(currentDeviceVersionInfo, curServerSwVersion) > 1;
                boolean updateAvailable;
                if (responseType == 61457) {
                    e_2.r("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_OK");
                    // On an OK reply, an update is offered when the server is newer or when
                    // e_2.C() is false.
                    updateAvailable = serverVersionIsNewer || !e_2.C();
                } else {
                    e_2.r("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_FAIL");
                    // On a failed reply with saved status 5 or 8, a binary size between 1 and the
                    // maximum skips the version test and shows that status's notification again. A
                    // size outside that range offers no update.
                    if (!(this.mCurFOTAStatus == 5 || this.mCurFOTAStatus == 8)) {
                        updateAvailable = serverVersionIsNewer;
                    } else if (fileSize <= 0 || fileSize > WFOTAConstants.UPGRADABLE_FOTA_MAX_BINARY_SIZE) {
                        updateAvailable = false;
                    } else {
                        Log.i("Popcorn_WFOTAMainManager", "But, FOTA status is UPDATE_READY_TO_INSTALL or UPDATE_COPYING_FAILED");
                        FotaNotificationManager.getInstance().showSelectedNotification(this.mCurFOTAStatus);
                        e_2.M0(true);
                        // This break leaves the switch here, so the update-available steps below
                        // are skipped.
                        break;
                    }
                }
                if (updateAvailable) {
                    // If a newer server version appears while status 5 is saved, the earlier
                    // binary is discarded through initializeFotaProcess before the new offer is
                    // made.
                    if (this.mCurFOTAStatus == 5) {
                        Log.i("Popcorn_WFOTAMainManager", "Exceptional case: You're having a previous FOTA binary. Now, new version is release in server!");
                        initializeFotaProcess();
                    }
                    e_2.M0(true);
                    e_2.Q0(0);
                    // The size limit is 200 MB
                    if (e_2.I() && PopcornUtil.getActiveNetworkType() == 1 && fileSize > 0 && fileSize <= WFOTAConstants.UPGRADABLE_FOTA_MAX_BINARY_SIZE) {
                        // Notification 3 needs e_2.I() to be true, network type 1 and a known size
                        // within the limit; failing any one of these falls back to notification 2.
                        FotaNotificationManager.getInstance().showSelectedNotification(3);
                        break;
                    } else {
                        FotaNotificationManager.getInstance().showSelectedNotification(2);
                        break;
                    }
                } else {
                    e_2.r("Popcorn_WFOTAMainManager", "Close Notification_Id.UPDATE_CANCELED");
                    FotaNotificationManager.getInstance().showSelectedNotification(10);
                    return;
                }
            case 61459: // RESPONSE_DEVICE_SW_SIZE
                long binarySize = resultData.getLong("resultData");
                e_2.r("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_DEVICE_SW_SIZE - binarySize: " + binarySize);
                // A positive size asks the service for request 61442 next; a size of zero or below
                // ends the flow with notification 10.
                if (binarySize > 0) {
                    requestFotaService(61442);
                    return;
                } else {
                    FotaNotificationManager.getInstance().showSelectedNotification(10);
                    return;
                }
            case 61462: // RESPONSE_DEVICE_SW_DOWNLOAD_DONE
                String[] fileInfo = resultData.getStringArray("resultData");
                // When the array is present, both of its first two entries are read for the log,
                // so an array shorter than two throws. A null array is ignored.
                if (fileInfo != null) {
                    e_2.r("Popcorn_WFOTAMainManager", "Response_Type.RESPONSE_DEVICE_SW_DOWNLOAD_DONE - fileInfo: " + fileInfo[0] + " , " + fileInfo[1]);
                    FotaNotificationManager.getInstance().showSelectedNotification(5);
                    e_2.P0(5);
                    return;
                }
                return;
            case 61463: // RESPONSE_DEVICE_SW_DOWNLOAD_FAIL
                e_2.r("Popcorn_WFOTAMainManager", "RESPONSE_DEVICE_SW_DOWNLOAD_FAIL");
                FotaNotificationManager.getInstance().showSelectedNotification(10);
                return;
            default:
                e_2.r("Popcorn_WFOTAMainManager", "unknown message");
                return;
        }
    }
}
