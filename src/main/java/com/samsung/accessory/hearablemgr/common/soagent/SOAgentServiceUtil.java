/*
 * Stores earbud serial numbers, firmware, consent versions and region data in preferences, and
 * reports them to a remote directory service as an add-device POST or a heartbeat PUT. Callers
 * first store the activated serials, the software version and the privacy-notice version.
 * sendAddDevice and sendHeartbeat then check those stored values and start an
 * SOAgentServiceThread. The thread builds an AccessoryVO from stored values and device properties
 * and sends it with retries. On success it stores the sent serials, so the same pair is not posted
 * again. The static send methods and the thread's readiness check share the class lock, and the
 * static mIsRunningThread flag lets only one send thread get past that check until it finishes.
 */
package com.samsung.accessory.hearablemgr.common.soagent;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SemSystemProperties;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import seccompat.android.os.SystemProperties;
import seccompat.android.util.Log;

public class SOAgentServiceUtil {

    private static final String TAG = "Popcorn_SOAgentServiceUtil";

    private static final String ADD_ACCESSORY_API = "/api/v1/accessory";
    private static final String ADD_DEVICE_API = "/api/v1/device";
    private static final String ADD_HEARTBEAT_API = "/api/v1/device/heartbeat";

    /**
     * getAddDeviceServer picks between the China and global hosts using isChina; heartbeats also
     * go to this host.
     */
    private static final String DIR_CHINA_SERVER_URL = "https://dir-apis-cn.example";
    private static final String DIR_GLOBAL_SERVER_URL = "https://dir-apis.example";
    private static final String DIR_TEST_SERVER_URL = "http://dir-stg-apis.example:8080";

    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    /**
     * Stored when setSKU receives an empty country, and returned by getSKU when no SKU has been
     * stored.
     */
    private static final String DEFAULT_SKU = "ZZZ";
    /**
     * Default for every stored-serial read; because isValidSN rejects it, a serial that was never
     * stored reads as invalid and blocks sending.
     */
    private static final String testDeviceSN = "00000000000";
    /**
     * Read and written only while holding the SOAgentServiceUtil class lock, so the check in
     * isReadyToSend and the set in run happen together.
     */
    private static boolean mIsRunningThread = false;


    /**
     * Accepts a serial only if it is non-empty, is not the test serial, and has no control
     * characters (code 0x1F or below); for example, "R12\n" is rejected because of the newline.
     */
    public static boolean isValidSN(String inputSN) {
        if (TextUtils.isEmpty(inputSN)) {
            return false;
        } else if (isTestSN(inputSN)) {
            Log.d(TAG, "isValidSN() :: you are using test devices");
            return false;
        } else {
            for (char a :inputSN.toCharArray()) {
                if (a <= 0x1F) {
                    Log.d(TAG, "isValidSN() input : " + inputSN);
                    return false;
                }
            }
            return true;
        }
    }
    /**
     * Exact, case-sensitive match against the test serial; null gives false.
     */
    public static boolean isTestSN(String serialNumber) {
        return testDeviceSN.equals(serialNumber);
    }
    /**
     * Each side is written only if it passes isValidSN, so an invalid value leaves that side's
     * previous stored serial in place.
     */
    public static void setLastActivateSN(String serialNumberLeft, String serialNumberRight) {
        if (isValidSN(serialNumberLeft)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number0",
                    serialNumberLeft);
        }
        if (isValidSN(serialNumberRight)) {
            Preferences.putStringSecure("preference_sell_out.last_activate_serial_number1",
                    serialNumberRight);
        }

    }
    public static String getLastActivateSNLeft(String device) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number0",
                testDeviceSN, device);
    }

    public static String getLastActivateSNRight(String device) {
        return Preferences.getStringSecure("preference_sell_out.last_activate_serial_number1",
                testDeviceSN, device);
    }

    /**
     * Save Serial number which was sent.
     */
    public static void setLastSellOutSerialNumber(String serialNumberLeft, String serialNumberRight, String device) {
        // An empty side is skipped, keeping its earlier sent value for the next
        // isChangedSerialNumber comparison.
        if (!TextUtils.isEmpty(serialNumberLeft)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number0",
                    serialNumberLeft, device);
        }
        if (!TextUtils.isEmpty(serialNumberRight)) {
            Preferences.putStringSecure("preference_sell_out.last_sell_out_serial_number1",
                    serialNumberRight, device);
        }
    }

    /**
     * Check Serial number need to send.
     * @return serial number is changed
     */
    public static Boolean isChangedSerialNumber(String serialNumberLeft, String serialNumberRight, String device) {
        // Both stored values default to the test serial, so when nothing has been sent yet, any
        // valid input counts as changed.
        String lastSellOutSerialNumberLeft = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number0",
                testDeviceSN, device);
        String lastSellOutSerialNumberRight = Preferences.getStringSecure("preference_sell_out.last_sell_out_serial_number1",
                testDeviceSN, device);
        // Returns true if either side is valid and differs from its last sent value; an invalid
        // side never counts as changed.
        if (isValidSN(serialNumberLeft) && !serialNumberLeft.equals(lastSellOutSerialNumberLeft)) {
            Log.d(TAG, "left serial number is changed");
            return true;
        }
        if (isValidSN(serialNumberRight) && !serialNumberRight.equals(lastSellOutSerialNumberRight)) {
            Log.d(TAG, "right serial number is changed");
            return true;
        }
        return false;
    }

    /**
     * Save device software version.
     */
    public static void setDeviceSWVersion(String version) {
        // An empty version is saved as the literal "empty" rather than left unset.
        if (TextUtils.isEmpty(version)) {
            Log.d(TAG, "setDeviceSWVersion() version is empty");
            version = "empty";
        }
        Preferences.putString("preference_sell_out.device_sw_version",
                version);
    }

    /**
     * Get device software version.
     * @return device software version
     */
    public static String getDeviceSWVersion(String device) {
        return Preferences.getString("preference_sell_out.device_sw_version",
                "", device);
    }

    /**
     * Get client version.
     * @return client version
     */
    public static String getClientVersion() {
        // Both versions start empty so that a failed lookup still yields a string.
        String pkgVersion = "";
        String pluginVersion = "";
        // If the first lookup throws, the second is skipped and both parts stay empty, giving
        // "GW:/Plugin:".
        try {
            pkgVersion = Application.getContext().getPackageManager().getPackageInfo(UhmFwUtil.getUhmPackageName(), 0).versionName;
            pluginVersion = Application.getContext().getPackageManager().getPackageInfo(Application.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, versions "2.1" and "3.4" give "GW:2.1/Plugin:3.4".
        String clientVersion = "GW:" + pkgVersion + "/Plugin:" + pluginVersion;
        return clientVersion;
    }

    /**
     * Get EULA version.
     * @return EULA version
     */
    public static String getEulaVersion(String device) {
        return Preferences.getString("preference_sell_out.eula_version",
                "", device);
    }

    /**
     * Set EULA version.
     */
    public static void setEulaVersion(String eulaVersion) {
        Log.d(TAG, "setEulaVersion : " + eulaVersion);
        Preferences.putString("preference_sell_out.eula_version",
                eulaVersion);
    }

    /**
     * Get Privacy Notice version.
     * @return Privacy Notice version
     */
    public static String getPrivacyNoticeVersion(String device) {
        return Preferences.getString("preference_sell_out.privacy_notice",
                "", device);
    }

    /**
     * Set Privacy Notice version.
     */
    public static void setPrivacyNoticeVersion(String privacyNoticeVersion) {
        Log.d(TAG, "setPrivacyNoticeVersion : " + privacyNoticeVersion);
        Preferences.putString("preference_sell_out.privacy_notice",
                privacyNoticeVersion);
    }

    /**
     * Get device country ISO.
     * @return device country ISO
     */
    public static String getCountryIso() {
        String countryIso = SystemProperties.getCountryIso();
        return countryIso;
    }

    /**
     * Get device host model ID.
     * @return device host model ID
     */
    public static String getDeviceHostModelID() {
        return Build.MODEL;
    }

    /**
     * Get device host model OS.
     * @return device host model OS
     */
    public static String getDeviceHostModelOS() {
        String deviceHostModelOS = Build.VERSION.RELEASE;
        return deviceHostModelOS;
    }

    /**
     * Get heartbeat time.
     * @return heartbeat time
     */
    public static long getHeartbeatTime(String device) {
        // -1 marks a heartbeat time that was never set; isPassedHeartbeatTime checks for it.
        return Preferences.getLong("preference_sell_out.heartbeat_time",
                -1L, device);
    }

    /**
     * Set heartbeat time.
     * @param day days from now
     */
    public static void setHeartbeatTime(int day, String device) {
        // The 24L makes the product long arithmetic, so large day counts do not overflow int; for
        // example, day 7 adds 604,800,000 ms to the current time.
        long heartbeatTime = (day * 24L * 60 * 60 * 1000) + Calendar.getInstance().getTime().getTime();

        Preferences.putLong("preference_sell_out.heartbeat_time",
                heartbeatTime, device);
    }

    /**
     * Get add device server.
     * @return add device server
     */
    public static String getAddDeviceServer() {
        boolean isChinaServer = isChina();
        Log.d(TAG, "getAddDeviceServer() isChinaServer : " + isChinaServer);

        return isChinaServer ? DIR_CHINA_SERVER_URL : DIR_GLOBAL_SERVER_URL;
    }

    public static boolean isChina() {
        // A non-empty network MCC decides the result by itself; the SIM MCC is consulted only when
        // the network MCC is empty, and the country ISO only when both are empty.
        String mcc = Util.getMccByNetwork();
        if (!TextUtils.isEmpty(mcc)) {
            Log.d(TAG, "tmcc: " + mcc);
            return ("460".equals(mcc));
        } else {
            mcc = Util.getMcc();
            if (!TextUtils.isEmpty(mcc)) {
                Log.d(TAG, "smcc: " + mcc);
                return ("460".equals(mcc));
            } else {
                return checkChinaISO();
            }
        }
    }

    /**
     * Uses the Samsung system property on Samsung devices and the generic helper elsewhere; an
     * empty ISO gives false.
     */
    private static boolean checkChinaISO() {
        String countryIso;
        if (Util.isSamsungDevice()) {
            countryIso = SemSystemProperties.getCountryIso();
        } else {
            countryIso = Util.getCountryIso();
        }

        if (!TextUtils.isEmpty(countryIso)) {
            Log.d(TAG, "getCountryIso: " + countryIso);
            return Util.isChina(countryIso);
        }
        return false;
    }

    private static boolean isChinaModel() {
        String salesCode = getSalesCode();
        // Case-insensitive comparison of the sales code against six fixed codes; an empty sales
        // code matches none of them.
        return (salesCode.equalsIgnoreCase("CTC") || salesCode.equalsIgnoreCase("CHN") || salesCode.equalsIgnoreCase("CHM") || salesCode.equalsIgnoreCase("CHU") || salesCode.equalsIgnoreCase("CHC") || salesCode.equalsIgnoreCase("CBK"));
    }

    private static String getSalesCode() {
        String salesCode = "";
        // Tries the activated id, then the CSC sales code, then the RIL sales code, and stops at
        // the first non-empty value; if all three are empty, the result is an empty string.
        String codeMatrix = SystemProperties.get("ro.boot.activatedid", "");
        Log.d(TAG, "activated id: " + codeMatrix);
        if (TextUtils.isEmpty(codeMatrix)) {
            codeMatrix = SystemProperties.get("ro.csc.sales_code", "");
            Log.d(TAG, "csc sales code: " + codeMatrix);
        }
        if (TextUtils.isEmpty(codeMatrix)) {
            codeMatrix = SystemProperties.get("ril.sales_code", "");
            Log.d(TAG, "ril code: " + codeMatrix);
        }
        return !TextUtils.isEmpty(codeMatrix) ? codeMatrix : salesCode;
    }
    public static String getHeartbeatServer(String device) {
        // Presence of this value decides whether sendHeartbeat sends a heartbeat or falls back to
        // sendAddDevice.
        return Preferences.getStringSecure("preference_sell_out.heartbeat_url",
                "", device);
    }
    public static void setHeartbeatServer(String url, String device) {
        Preferences.putStringSecure("preference_sell_out.heartbeat_url",
                url, device);
    }

    /**
     * Get current time.
     * @return current time
     */
    private static String getCurrentTime() {
        long currentTime = Calendar.getInstance().getTime().getTime();

        return timeToString(currentTime);
    }

    private static String timeToString(long time) {
        // Formats in the default locale and time zone as "yyyy-MM-dd HH:mm:ss"; a new formatter is
        // made on each call.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        return f.format(time);
    }

    /**
     * If heartbeat time is passed, check it as true.
     * @return If heartbeat time is passed, return true.
     */
    public static boolean isPassedHeartbeatTime(String device) {
        long currentTime = Calendar.getInstance().getTime().getTime();
        long heartbeatTime = getHeartbeatTime(device);
        // Logged before the -1 check, so an unset time is printed as the epoch -1 ms in local
        // time.
        Log.d(TAG, "heartbeatTime : " + timeToString(heartbeatTime));
        if (heartbeatTime == -1) {
            Log.d(TAG, "Heartbeat time is null");
            return false;
        }

        // Strictly later than the stored time; equal milliseconds do not count as passed.
        return (currentTime > heartbeatTime) ? true : false;
    }

    public static void setSKU(String country, String homeCountryIso) {
        // Prefers the home country ISO and uses the plain country only when the home value is
        // empty.
        setSKU(!TextUtils.isEmpty(homeCountryIso) ? homeCountryIso : country);
    }

    public static void setSKU(String homeCountryIso) {
        try {
            // Keeps the last three characters, for example "ABCDE" becomes "CDE"; input shorter
            // than three characters makes substring throw, so nothing is stored.
            Preferences.putString("preference_sell_out.device_sku",
                    TextUtils.isEmpty(homeCountryIso) ? DEFAULT_SKU : homeCountryIso.substring(homeCountryIso.length() - 3 ));
        } catch (StringIndexOutOfBoundsException e) {
            Log.d(TAG, "setSKU() exception : " + e);
        }
    }

    public static String getSKU(String device) {
        return Preferences.getString("preference_sell_out.device_sku",
                DEFAULT_SKU, device);
    }

    private static AccessoryVO makeAccessoryVO(String serialNumberLeft, String serialNumberRight, String device) {
        AccessoryVO accessoryVO = new AccessoryVO();

        // The model name is a fixed string, not a value read from the connected device.
        accessoryVO.setModelName(getModelName());
        // Both device IDs get a "TWID:" prefix; the second may be a marker such as "RIGHT_ONLY"
        // instead of a serial, as chosen in run.
        accessoryVO.setDeviceID("TWID:" +  serialNumberLeft);
        accessoryVO.setSecondDeviceID("TWID:" + serialNumberRight);
        accessoryVO.setCustomerCode(getSKU(device));
        // The unique number and the serial number both reuse the first serial passed in.
        accessoryVO.setUniqueNumber(serialNumberLeft);
        accessoryVO.setSerialNumber(serialNumberLeft);
        accessoryVO.setMccByNetwork(Util.getMccByNetwork());
        accessoryVO.setMncByNetwork(Util.getMncByNetwork());
        accessoryVO.setMccBySim(Util.getMcc());
        accessoryVO.setMncBySim(Util.getMnc());
        accessoryVO.setFingerPrint("");
        accessoryVO.setFwVersion(getDeviceSWVersion(device));
        accessoryVO.setClientVersion(getClientVersion());
        // Joins the two consent versions with "|"; if both are unset, the field is just "|".
        accessoryVO.setEulaVersion(getEulaVersion(device) + "|" + getPrivacyNoticeVersion(device));
        accessoryVO.setCountryIso(getCountryIso());
        accessoryVO.setDeviceHostModelID(getDeviceHostModelID());
        // For example, a release of "13" gives "Android;13".
        accessoryVO.setDeviceHostModelOS("Android;" + getDeviceHostModelOS());
        accessoryVO.setBTAddress(device);
        accessoryVO.setTimeStamp(getCurrentTime());

        return accessoryVO;
    }

    private static boolean isAgreePrivacyNotice(String device) {
        // Any non-empty stored privacy-notice version counts as agreement; readiness to send
        // depends on this.
        return !TextUtils.isEmpty(getPrivacyNoticeVersion(device));
    }

    /**
     * Send add device.
     */
    public static synchronized void sendAddDevice(String device) {
        // Both values default to the test serial, which isValidSN rejects, so with no activated
        // serials stored, isChangedSerialNumber returns false and nothing is sent.
        String lastActivateSERIALNUMBERLEFT = getLastActivateSNLeft(device);
        String lastActivateSERIALNUMBERRIGHT = getLastActivateSNRight(device);
        if (!isChangedSerialNumber(lastActivateSERIALNUMBERLEFT, lastActivateSERIALNUMBERRIGHT, device)) {
            Log.d(TAG, "sendAddDevice is fail :: already registered");
            return;
        }
        // An empty stored version also stops the send.
        String swVersion = getDeviceSWVersion(device);
        if (TextUtils.isEmpty(swVersion)) {
            Log.d(TAG, "sendAddDevice is fail :: It's not exist sw version");
            return;
        }
        Log.d(TAG, "sendAddDevice()");

        String server = getAddDeviceServer();
        String api = getAddDeviceApi();
        String method = "POST";
        // The thread receives the activated serials in left/right order; the swap that puts the
        // right serial first happens in run.
        new SOAgentServiceThread(server, api, method, lastActivateSERIALNUMBERLEFT, lastActivateSERIALNUMBERRIGHT, device).start();
    }

    /**
     * Send heartbeat.
     * @param doRandom If true, send even if the heartbeat time has not passed yet.
     */
    public static synchronized void sendHeartbeat(String device, boolean doRandom) {
        // The stored URL acts only as a gate: the request goes to the host from
        // getAddDeviceServer, not to this URL.
        String heartbeatServer = getHeartbeatServer(device);
        if (TextUtils.isEmpty(heartbeatServer)) {
            Log.d(TAG, "sendHeartbeat is fail : Heartbeat server url is empty");
            // Calls into another synchronized method of the same class; Java monitors are
            // reentrant, so this does not deadlock.
            sendAddDevice(device);
            return;
        }
        // doRandom bypasses only the time check; an empty heartbeat URL still redirects to
        // sendAddDevice first.
        if (!doRandom && !isPassedHeartbeatTime(device)) {
            Log.d(TAG, "sendHeartbeat is fail : Heartbeat time is not yet passed");
            return;
        }

        Log.d(TAG, "sendHeartbeat()");
        String serialNumberLeft = getLastActivateSNLeft(device);
        String serialNumberRight = getLastActivateSNRight(device);
        String server = getAddDeviceServer();
        String api = getHeartbeatApi();
        String method = "PUT";

        new SOAgentServiceThread(server, api, method, serialNumberLeft, serialNumberRight, device).start();
    }

    public static String getAddDeviceApi() {
        return ADD_DEVICE_API;
    }

    public static String getHeartbeatApi() {
        return ADD_HEARTBEAT_API;
    }

    public static String getModelName() {
        return "SM-R175";
    }

    private static class SOAgentServiceThread extends Thread {
        /**
         * Set once at construction; run reads them after the thread starts.
         */
        private final String server;
        private final String api;
        private final String method;
        private final String leftSN;
        private final String rightSN;
        private final String btAddress;

        SOAgentServiceThread(String server, String api, String method, String leftSN, String rightSN, String device) {
            this.server = server;
            this.api = api;
            this.method = method;
            this.leftSN = leftSN;
            this.rightSN = rightSN;
            this.btAddress = device;
        }

        @Override
        public void run() {
            boolean isSendAccessoryInfoSuccess = false;
            // Checking readiness and setting the flag in one block under the class lock keeps two
            // threads from both passing the running check.
            synchronized (SOAgentServiceUtil.class) {
                if (!isReadyToSend(leftSN, rightSN, btAddress)) {
                    return;
                }
                mIsRunningThread = true;
            }
            boolean isEmptyLeftSN = !isValidSN(leftSN);
            boolean isEmptyRightSN = !isValidSN(rightSN);
            boolean hasBothSN = !isEmptyLeftSN && !isEmptyRightSN;
            // When both serials are valid, or only the right one is, the right serial goes first;
            // otherwise the left is used, even if it is invalid.
            String serialNumber = (hasBothSN || !isEmptyRightSN) ? rightSN : leftSN;
            String secondSerialNumber;
            // Both valid gives the left serial as second; only the right valid gives "RIGHT_ONLY";
            // otherwise "LEFT_ONLY".
            if (hasBothSN) {
                secondSerialNumber = leftSN;
            } else if (!isEmptyRightSN) {
                secondSerialNumber = "RIGHT_ONLY";
            } else {
                secondSerialNumber = "LEFT_ONLY";
            }

            AccessoryVO accessoryVO = makeAccessoryVO(serialNumber, secondSerialNumber, btAddress);
            AccessoryObject accessoryObject = new AccessoryObject(accessoryVO);

            // Up to three attempts; since sendAccessoryInfo may call execute twice, this can reach
            // six requests.
            for (int retry = 0; retry < 3 ; retry++) {
                isSendAccessoryInfoSuccess = sendAccessoryInfo(server, api, method, accessoryObject);
                if (isSendAccessoryInfoSuccess) {
                    break;
                }
            }
            if (isSendAccessoryInfoSuccess){
                // Stores the original left and right serials, not the reordered pair, so the later
                // isChangedSerialNumber check sees the same values as the stored activated
                // serials.
                setLastSellOutSerialNumber(leftSN, rightSN, btAddress);
            }
            // Clears the flag under the same lock so a later thread's readiness check can proceed.
            synchronized (SOAgentServiceUtil.class) {
                mIsRunningThread = false;
            }
        }

        /**
         * Conditions are checked in order: privacy consent, at least one non-empty serial, a
         * device address, an active network, and no other send thread running; the first one that
         * fails is logged and ends the check.
         */
        private boolean isReadyToSend(String leftSN, String rightSN, String device) {
            if (!isAgreePrivacyNotice(device)) {
                Log.d(TAG, "user is not agree new Privacy Notice");
                return false;
            } else if (TextUtils.isEmpty(leftSN) && TextUtils.isEmpty(rightSN)) {
                Log.d(TAG, "serial number is empty");
                return false;
            } else if (TextUtils.isEmpty(device)) {
                Log.d(TAG, "device address is empty");
                return false;
            } else if (Util.getActiveNetworkInfo() < 0) {
                Log.d(TAG, "Network is not available");
                return false;
            } else if (mIsRunningThread) {
                Log.d(TAG, "Sell out thread is running...");
                return false;
            }
            return true;
        }

        private boolean sendAccessoryInfo(String server, String api, String method, AccessoryObject accessoryObject) {
            AccessoryClient client = new AccessoryClient(server, api, method, accessoryObject);
            int resultCode = client.execute();
            // Only result code 2 counts as failure; every other code, including a second 3 after
            // the retry, is treated as success.
            boolean result = true;
            // 3: retry once
            if (resultCode == 3) {
                Log.d(TAG, "Retry");
                resultCode = client.execute();
            }

            // 2: sending failed
            if (resultCode == 2) {
                Log.d(TAG, "Fail to send");
                result = false;
            }
            return result;
        }
    }
}
