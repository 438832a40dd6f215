/*
 * Keeps the earbuds' firmware-update state in preferences and checks whether the download and copy
 * steps may run. Each getter and setter pair reads or writes one preference key, scoped by
 * UhmFwUtil.getLastLaunchDeviceId(). Values therefore follow whichever device was launched last,
 * and both halves of a pair must spell their key exactly alike. The status helpers turn stored
 * integers into names by array position, and reading the status can rewrite it. The two
 * availability checks return WFOTAConstants result ids. The download check looks only at the
 * network. The copy check looks at the connection, coupling and battery, and both of those tests
 * are relaxed while the emergency flag is set.
 */
package com.samsung.accessory.hearablemgr.core.fota.util;

import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.core.fota.downloadutil.DeviceStubUtil;

import seccompat.android.util.Log;

public class WFotaUtil {
    private static final String TAG = "Popcorn_WFotaUtil";

    public static final String FOTA_NOTIFICATION_EVENT = "fota_notification_event";

    /**
     * Base address of the firmware server: the address the caller names, unless the
     * "fota.server.url" system property points it elsewhere, such as at a server on this machine.
     */
    public static String getFirmwareServerUrl(String given) {
        // System.getProperty returns the given address unchanged when the property is unset, and
        // returns null when the property is unset and the given address is null.
        return System.getProperty("fota.server.url", given);
    }

    public static final int INSTALL_BUTTON_CLICKED = 101;
    public static final int LATER_BUTTON_CLICKED = 102;
    public static final int CANCEL_BUTTON_CLICKED = 102;
    public static final String FOTA_PROGRESS = "fota_progress";
    public static final String FOTA_RESULT = "fota_result";
    public static final String UPDATE_IS_AVAILABLE = "update_is_available";
    /**
     * Broadcast action names for the update stages. Anything that sends or filters these must use
     * exactly the same strings.
     */
    public static final String ACTION_FOTA_UPDATE_AVAILABLE = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_AVAILABLE";
    public static final String ACTION_FOTA_READY_TO_INSTALL = "com.samsung.accessory.popcorn.service.action.FOTA_READY_TO_INSTALL";
    public static final String ACTION_FOTA_FAILED_TO_COPY = "com.samsung.accessory.popcorn.service.action.FOTA_FAILED_TO_COPY";
    public static final String ACTION_FOTA_PROGRESS_DOWNLOADING = "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_DOWNLOADING";
    public static final String ACTION_FOTA_PROGRESS_COPYING = "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPYING";
    public static final String ACTION_FOTA_PROGRESS_COPY_RESULT = "com.samsung.accessory.popcorn.service.action.FOTA_PROGRESS_COPY_RESULT";
    public static final String ACTION_FOTA_UPDATE_COPIED = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPIED";
    public static final String ACTION_FOTA_UPDATE_DOWNLOADING = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADING";
    public static final String ACTION_FOTA_UPDATE_DOWNLOADED = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_DOWNLOADED";
    public static final String ACTION_FOTA_UPDATE_COPYING = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_COPYING";
    public static final String ACTION_FOTA_UPDATE_CHECKING = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_CHECKING";
    public static final String ACTION_FOTA_UPDATE_INIT = "com.samsung.accessory.popcorn.service.action.FOTA_UPDATE_INIT";

    public static final int FOTA_ACTIVITY_REQUEST_CODE = 100;

    /**
     * Copy result ids are plain ints, so whatever reports a copy result and whatever reads it must
     * agree on the values 1 and 3.
     */
    public interface FOTA_Copy_Process_Result_Id{
        int COPY_DONE = 1;
        int COPY_ERROR = 3;
    }

    public static int getFOTAStatus() {
        // Returns 0 when nothing was stored for the current device. FOTAStatusToString names 0 as
        // UPDATE_DEFAULT.
        int fotaStatus = Preferences.getInt("preference_fota_process.current_fota_status", 0,
                UhmFwUtil.getLastLaunchDeviceId());
        // The log line goes through FOTAStatusToString. If the stored value is out of range, say
        // 15, this log rewrites the stored status to 0 and prints UPDATE_DEFAULT, yet this method
        // still returns 15.
        Log.d(TAG, "getFOTAStatus(): " + fotaStatus + "[" + FOTAStatusToString(fotaStatus) + "]");
        return fotaStatus;
    }

    /**
     * Calling this has a side effect: any index outside 0 to 12 is logged, then reset to 0 and written
     * back as the stored status. Indexes map by position in the list below, so the list order must
     * match the stored status values.
     */
    public static String FOTAStatusToString(int CurrentFOTAStatusidx) {
        // 13 is the length of the name table below, so the valid indexes are 0 to 12.
        if(CurrentFOTAStatusidx < 0 || CurrentFOTAStatusidx >= 13) {
            Log.d(TAG, "status : " + CurrentFOTAStatusidx);
            CurrentFOTAStatusidx = 0;
            // setFOTAStatus writes under the last launched device, so the reset always lands on
            // that device's status, whatever the index was passed for.
            setFOTAStatus(CurrentFOTAStatusidx);
        }
        String[] str = {
                "UPDATE_DEFAULT",
                "UPDATE_CHECKING",
                "UPDATE_AVAILABLE",
                "UPDATE_DOWNLOADING",
                "UPDATE_DOWNLOADED",
                "UPDATE_READY_TO_INSTALL",
                "UPDATE_COPYING",
                "UPDATE_RESTART_TO_COPY",
                "UPDATE_COPYING_FAILED",
                "UPDATE_POSTPONED",
                "UPDATE_CANCELED",
                "UPDATE_START_TO_INSTALL",
                "UPDATE_DONE"
        };
        // The index picks the name by position. For example, 5 returns UPDATE_READY_TO_INSTALL and
        // 12 returns UPDATE_DONE.
        return str[CurrentFOTAStatusidx];

    }

    /**
     * Unlike FOTAStatusToString, this method has no range check. An index below 0 or above 9
     * throws ArrayIndexOutOfBoundsException, and nothing is written to storage.
     */
    public static String FOTADialogStatusToString(int dialogStatusIdx){
        String[] str = {
                "NONE",
                "UPDATE_CHECKING_PROCESS_DIALOG",
                "DISCONNECTED_DIALOG",
                "FAIL_TO_COPY_DIALOG",
                "NETWORK_SERVER_ERROR_DIALOG",
                "LATEST_VERSION_INSTALLED_DIALOG",
                "ROAMING_ALERT_DIALOG",
                "DOWNLOAD_FAILED_DIALOG",
                "INSTALL_NOW_NOTICE_DIALOG",
                "UPDATE_CHECKING_PROCESS_DIALOG"
        };
        // Maps by position: for example, 4 returns NETWORK_SERVER_ERROR_DIALOG and 0 returns NONE.
        return str[dialogStatusIdx];
    }

    public static boolean getDownloadUpdateAutomatically() {
        // Defaults to true, so a device with no saved choice is treated as downloading updates
        // automatically.
        boolean value = Preferences.getBoolean("preference_fota_process.download_update_automatically", true,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getDownloadUpdateAutomatically(): " + value);

        // The getter also reports the flag to analytics as 1 or 0. Every read refreshes that
        // status, not only a change through the setter.
        int status = value ? 1:0;
        SamsungAnalyticsUtil.setStatusInt("7002", status);

        return value;
    }

    public static void setDownloadUpdateAutomatically(boolean b) {
        Log.d(TAG, "setDownloadUpdateAutomatically(): " + b);
        Preferences.putBoolean("preference_fota_process.download_update_automatically", b,
                UhmFwUtil.getLastLaunchDeviceId());

        // Reports the same status key as the getter, so the analytics value tracks the last value
        // written or read.
        int status = b ? 1 : 0;
        SamsungAnalyticsUtil.setStatusInt("7002", status);
    }

    public static long getLastManualUpdateVersionCheckTime() {
        // Returns 0 when no manual check time has been saved for the current device.
        long time = Preferences.getLong("preference_device_sw_version.last_manual_update_version_check_time", 0,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getLastManualUpdateVersionCheckTime(): " + time);
        return time;
    }

    public static void setLastManualUpdateVersionCheckTime(long lastUpdateCheckTime) {
        Log.d(TAG, "setLastManualUpdateVersionCheckTime(): " + lastUpdateCheckTime);
        Preferences.putLong("preference_device_sw_version.last_manual_update_version_check_time",
                lastUpdateCheckTime, UhmFwUtil.getLastLaunchDeviceId());
    }

    public static String getDeviceSwVersion() {
        // Returns an empty string, not null, when the device has no stored version.
        String currentDeviceSwVersion = Preferences.getString("preference_device_info_device_sw_version", "",
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getDeviceSwVersion(): " + currentDeviceSwVersion);
        return currentDeviceSwVersion;
    }

    public static String getDeviceSWVersionInfoInServer() {
        // Returns an empty string when no server version has been saved. Callers comparing
        // versions get "" rather than null.
        String deviceSWVersionInServer = Preferences.getString("preference_device_sw_version.cur_device_sw_version_in_server", "",
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getDeviceSWVersionInfoInServer(): " + deviceSWVersionInServer);
        return deviceSWVersionInServer;
    }

    public static void setDeviceSWVersionInfoInServer(String deviceSWVersionInServer){
        Log.d(TAG, "setDeviceSWVersionInfoInServer(): " + deviceSWVersionInServer);
        Preferences.putString("preference_device_sw_version.cur_device_sw_version_in_server", deviceSWVersionInServer,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static int getFailedToCopyCount(){
        // The count starts at 0 for a device that has never failed a copy. It only changes through
        // setFailedToCopyCount.
        int Count = Preferences.getInt("preference_fota_process.failed_to_copy_count", 0, UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getFailedToCopyCount(): " + Count);
        return Count;

    }

    public static String getDownloadSWVersionInfoInServer(){

        String downloadSWVersionInfoInServer = Preferences.getString("preference_device_sw_version.download_device_sw_version_in_server", "",
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getDownloadSWVersionInfoInServer(): " + downloadSWVersionInfoInServer);
        return downloadSWVersionInfoInServer;
    }

    public static boolean getCheckFotaUpdate() {
        // Defaults to false when the current device has no saved value.
        boolean isUpdateCheck = Preferences.getBoolean("preference_check_fota_update", false,
                        UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getCheckFotaUpdate(): " + isUpdateCheck);
        return isUpdateCheck;
    }

    public static void setCheckFotaUpdate(boolean isUpdateCheck) {
        Log.d(TAG, "setCheckFotaUpdate(): " + isUpdateCheck);
        Preferences.putBoolean("preference_check_fota_update", isUpdateCheck,
                UhmFwUtil.getLastLaunchDeviceId());

        // The broadcast goes out after the write, so any receiver that reads the flag on arrival
        // sees the new value. It is sent on every call, even when the value is unchanged.
        Intent messageIntent = new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE");
        Util.sendPermissionBroadcast(Application.getContext(), messageIntent);
    }

    public static long getLatestSWVersionDownloadSize() {
        // Returns 0 when no download size has been saved.
        long latestVersionSWDownloadSize = Preferences.getLong("preference_device_sw_version.device_sw_size", 0,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getLatestSWVersionDownloadSize(): " + latestVersionSWDownloadSize);
        return latestVersionSWDownloadSize;
    }

    public static void setLatestSWVersionDownloadSize(long downloadSize) {
        Log.d(TAG, "setLatestSWVersionDownloadSize(): " + downloadSize);
        Preferences.putLong("preference_device_sw_version.device_sw_size", downloadSize,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static String getLatestSWVersionDownloadUrl() {
        Log.d(TAG, "getLatestSWVersionDownloadUrl()");
        // Returns an empty string when no download address has been saved. The address itself is
        // kept out of the log line above.
        return Preferences.getString("preference_device_sw_version.device_sw_download_url", "",
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setLatestSWVersionDownloadUrl(String URL) {
        Log.d(TAG, "setLatestSWVersionDownloadUrl()");
        Preferences.putString("preference_device_sw_version.device_sw_download_url", URL,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setLatestSWVersionDownloadDescription(String[] description) {

        // A null array throws NullPointerException here, before anything is written.
        Log.d(TAG, "setLatestSWVersionDownloadDescription size : " + description.length);
        for (int i = 0; i < description.length; i++) {
            // Each element goes to its own key, with its index appended to the prefix; for
            // example, element 2 is stored under the key ending device_sw_description2. A null
            // entry is skipped, and its key keeps whatever it held before.
            if(description[i] != null) {
                Preferences.putString("preference_device_sw_version.device_sw_description" + i, description[i],
                        UhmFwUtil.getLastLaunchDeviceId());
                Log.d(TAG, "setLatestSWVersionDownloadDescription(): " + description[i]);
            }
        }
    }

    public static String[] getLatestSWVersionDownloadDescription() {

        // The getter always reads a fixed number of slots, set by this array literal, whatever
        // count the setter wrote. A slot never written returns the empty default, and a slot
        // skipped as null returns its older stored text.
        String[]  description = {"","","","","","","","","","","","","","","",};

        // Each slot is overwritten with the stored string for the matching index key, the same key
        // scheme that setLatestSWVersionDownloadDescription writes.
        for (int i = 0; i < description.length; i++) {
            description[i] = Preferences.getString("preference_device_sw_version.device_sw_description" + i, "",
                            UhmFwUtil.getLastLaunchDeviceId());
            Log.d(TAG, "getLatestSWVersionDownloadDescription(): " + description[i]);
        }

        return description;
    }


    /**
     * Accepts any int without checking. A value outside 0 to 12 is kept until the next call to
     * FOTAStatusToString resets it.
     */
    public static void setFOTAStatus(int fotaStatus) {
        Log.d(TAG, "setFOTAStatus(): " + fotaStatus);
        Preferences.putInt("preference_fota_process.current_fota_status", fotaStatus,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static long getLastSWVersionCheckTime() {
        // Returns 0 when no automatic version check time has been saved, which is kept apart from
        // the manual check time.
        long time = Preferences.getLong("preference_device_sw_version.last_version_check_time", 0,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getLastSWVersionCheckTime(): " + time);
        return time;
    }

    public static void setFailedToCopyCount(int failedtoCopyCount){
        Log.d(TAG, "setFailedToCopyCount(): " + failedtoCopyCount);
        Preferences.putInt("preference_fota_process.failed_to_copy_count", failedtoCopyCount,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setLastSWVersionCheckTime(long lastVersionCheckTime) {
        Log.d(TAG, "setLastSWVersionCheckTime(): " + lastVersionCheckTime);
        Preferences.putLong("preference_device_sw_version.last_version_check_time", lastVersionCheckTime,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setLaterButtonClickCount(int LaterButtonClickCount) {
        Log.d(TAG, "setLaterButtonClickCount(): " + LaterButtonClickCount);
        Preferences.putInt("preference_fota_process.later_button_click_count", LaterButtonClickCount,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static boolean getFOTAProcessIsRunning(){
        // Defaults to false, so a device with no saved flag is treated as having no update in
        // progress.
        boolean isRunning = Preferences.getBoolean("preference_fota_process.is_running", false,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getFOTAProcessIsRunning(): " + isRunning);

        return isRunning;
    }

    public static void setFOTAProcessIsRunning(Boolean isRunning){
        Log.d(TAG, "setFOTAProcessIsRunning(): " + isRunning);
        Preferences.putBoolean("preference_fota_process.is_running", isRunning,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    /**
     * Kept per device beside the running flag; the non-W FOTA files use this class too, so they
     * share one emergency flag.
     */
    public static boolean getEmergencyFOTAIsRunning(){
        // Defaults to false. While it is true, checkBTConnectionAndCoupled passes without looking
        // at the connection, and checkGearBatteryIsAvailable accepts a single charged earbud.
        return Preferences.getBoolean("preference_fota_process.emergency_is_running", false,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setEmergencyFOTAIsRunning(Boolean isRunning){
        Preferences.putBoolean("preference_fota_process.emergency_is_running", isRunning,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static boolean getintoNotification(){
        // Defaults to false when the device has no saved value for this flag.
        boolean intoNotification = Preferences.getBoolean("preference_fota_process.is_into_notification", false,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getintoNotification(): " + intoNotification);

        return intoNotification;
    }

    public static void setintoNotification(Boolean isRunning){
        Log.d(TAG, "setintoNotification(): " + isRunning);
        Preferences.putBoolean("preference_fota_process.is_into_notification", isRunning,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static int getLaterButtonClickCount() {
        // Returns 0 for a device whose later-button count was never stored.
        int laterButtonClickCount = Preferences.getInt("preference_fota_process.later_button_click_count", 0,
                UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getLaterButtonClickCount(): " + laterButtonClickCount);
        return laterButtonClickCount;
    }

    public static void setDownloadSWVersionInfoInServer(String downloadSWVersionInfoInServer) {
        Log.d(TAG, "setDownloadSWVersionInfoInServer(): " + downloadSWVersionInfoInServer);
        Preferences.putString("preference_device_sw_version.download_device_sw_version_in_server", downloadSWVersionInfoInServer,
                UhmFwUtil.getLastLaunchDeviceId());
    }

    public static int checkFOTADownloadingProcessIsAvailable() {
        // A negative network value returns NETWORK_NOT_AVAILABLE at once. A value of exactly 0
        // leads to the roaming check. Any positive value skips the roaming check and passes.
        if (Util.getActiveNetworkInfo() < 0)
            return WFOTAConstants.FOTA_Process_Result_Id.NETWORK_NOT_AVAILABLE;
        else if (Util.getActiveNetworkInfo() == 0) {
            // Only the zero case can report NETWORK_IS_ROAMING. When zero is not roaming, the
            // method falls through to PROCESS_AVAILABLE.
            if(DeviceStubUtil.isRoamingNetwork())
                return WFOTAConstants.FOTA_Process_Result_Id.NETWORK_IS_ROAMING;
        }
        return WFOTAConstants.FOTA_Process_Result_Id.PROCESS_AVAILABLE;
    }

    public static int checkFOTACopyingProcessIsAvailable() {
        // The connection is checked before the battery. A disconnected device reports
        // BT_CONNECTION_NOT_AVAILABLE even when its battery is also low, and the battery check
        // never runs.
        if (!checkBTConnectionAndCoupled()) {
            return WFOTAConstants.FOTA_Process_Result_Id.BT_CONNECTION_NOT_AVAILABLE;
        } else if (!checkGearBatteryIsAvailable()) {
            return WFOTAConstants.FOTA_Process_Result_Id.GEAR_BATTERY_NOT_ENOUGH;
        }

        return WFOTAConstants.FOTA_Process_Result_Id.PROCESS_AVAILABLE;
    }

    public static boolean checkBTConnectionAndCoupled() {
        // During an emergency update the connection and coupling test is skipped entirely, and the
        // method returns true without touching the core service.
        if(getEmergencyFOTAIsRunning()){
            return true;
        }
        final EarBudsInfo earbudsInfo = Application.getCoreService().getEarBudsInfo();
        // Null earbud info counts as not connected, so the method returns false instead of reading
        // fields.
        if (earbudsInfo != null) {
            // Both conditions must hold: a connected service with uncoupled earbuds still fails.
            return Application.getCoreService().isConnected() && earbudsInfo.coupled;
        }
        return false;
    }

    public static boolean checkGearBatteryIsAvailable() {
        int minBatteryLevel = WFOTAConstants.MIN_EARBUDS_BATTERY_LEVEL; // minimum battery level per earbud
        if(getEmergencyFOTAIsRunning()) {
            // In emergency mode one earbud at or above the minimum is enough. For example, with
            // the left earbud above the minimum and the right one below it, true is returned here.
            if (Application.getCoreService().getEarBudsInfo().batteryL >= minBatteryLevel
                    || Application.getCoreService().getEarBudsInfo().batteryR >= minBatteryLevel) {
                return true;
            }

        }
        // Reached outside emergency mode, or in emergency mode when both earbuds are below the
        // minimum. Each earbud must reach the minimum, and a single low earbud makes the check
        // fail.
        if(Application.getCoreService().getEarBudsInfo().batteryL< minBatteryLevel
                ||Application.getCoreService().getEarBudsInfo().batteryR< minBatteryLevel){
            return false;
        }
        return true;
    }


    public static long getLastDoneSize(){
        // Returns 0 when no completed size has been saved for the current device.
        long lastdonesize = Preferences.getLong("preference_device_sw_version.last_done_size", 0, UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG, "getLastDoneSize(): " + lastdonesize);
        return lastdonesize;

    }

    public static void setLastDoneSize(long donesize){
        Log.d(TAG, "setLastDoneSize(): " + donesize);
        Preferences.putLong("preference_device_sw_version.last_done_size", donesize, UhmFwUtil.getLastLaunchDeviceId());
    }

    public static long getLastDoneTime(){
        // Returns 0 when no completion time has been saved.
        long lastdonetime = Preferences.getLong("preference_device_sw_version.last_done_time", 0, UhmFwUtil.getLastLaunchDeviceId());
        Log.d(TAG,  "getLastDoneTime(): " + lastdonetime);
        return lastdonetime;
    }

    public static void setLastDoneTime(long donetime){
        Log.d(TAG, "setLastDoneTime(): " + donetime);
        Preferences.putLong("preference_device_sw_version.last_done_time", donetime, UhmFwUtil.getLastLaunchDeviceId());
    }

    public static void setLastDoneDescription(String[] description){
        Log.d(TAG, "setLastDoneDescription size : " + description.length);

        // Uses the same index-suffix scheme as the download description, with the
        // last_done_description prefix. Null entries are skipped and keep their earlier stored
        // text.
        for (int i = 0; i < description.length; i++) {
            if(description[i] != null) {
                Preferences.putString("preference_device_sw_version.last_done_description" + i, description[i], UhmFwUtil.getLastLaunchDeviceId());
                Log.d(TAG, "setLastDoneDescription(): " + description[i]);
            }
        }
    }

    public static String[] getLastDoneDescription(){
        // Reads the same fixed number of slots as the array literal holds. Unwritten slots come
        // back as empty strings, and a null array is never returned.
        String[]  description = {"","","","","","","","","","","","","","","",};

        for (int i = 0; i < description.length; i++) {
            description[i] = Preferences.getString("preference_device_sw_version.last_done_description" + i, "", UhmFwUtil.getLastLaunchDeviceId());
            Log.d(TAG, "getLastDoneDescription(): " + description[i]);
        }

        return description;
    }
}
