/*
 * Background thread that sends one earbud sell-out report per run. It checks privacy-notice
 * consent, serial numbers, device address and network, then claims the shared
 * PopcornUtil.initialized flag so only one report is in flight. It builds a DeviceVO from
 * per-device preferences, telephony and package data, and posts it through DiagLogReporter in up
 * to three rounds. After a successful send it stores the serial numbers as the last ones reported
 * for the device, and at the end of a claimed run it clears the flag.
 */
package feature;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.elnorel.DiagLogReporter;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;

import host.HostManagerUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.BroadcastUtil;

public final class SellOutThread extends Thread {
    public final String agentPackage;
    public final String agentToken;
    public final String agentUrl;
    public final String serialNumber0;
    public final String serialNumber1;
    public final String deviceAddress;

    public SellOutThread(String agentPackage, String agentToken, String agentUrl, String serialNumber0, String serialNumber1, String deviceAddress) {
        this.agentPackage = agentPackage;
        this.agentToken = agentToken;
        this.agentUrl = agentUrl;
        this.serialNumber0 = serialNumber0;
        this.serialNumber1 = serialNumber1;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public void run() {
        // Set only when every precondition passes and this thread wins the flag. An early return
        // before claiming leaves the flag untouched.
        boolean isValidSellOut = false;
        // An empty stored privacy-notice value counts as missing consent.
        if (TextUtils.isEmpty(e_2.e0("preference_sell_out.privacy_notice", "", deviceAddress))) {
            e_2.r("Popcorn_SOAgentServiceUtil", "user is not agree new Privacy Notice");
        } else if (TextUtils.isEmpty(serialNumber0) && TextUtils.isEmpty(serialNumber1)) {
            e_2.r("Popcorn_SOAgentServiceUtil", "serial number is empty");
        } else if (TextUtils.isEmpty(deviceAddress)) {
            e_2.r("Popcorn_SOAgentServiceUtil", "device address is empty");
        } else if (0 > PopcornUtil.getActiveNetworkType()) {
            e_2.r("Popcorn_SOAgentServiceUtil", "Network is not available");
        } else {
            // The check and the set happen under the class lock, so two threads cannot both pass.
            // A losing thread only logs and returns without sending.
            synchronized (PopcornUtil.class) {
                if (PopcornUtil.initialized) {
                    e_2.r("Popcorn_SOAgentServiceUtil", "Sell out thread is running...");
                } else {
                    isValidSellOut = true;
                    PopcornUtil.initialized = true;
                }
            }
        }

        if (!isValidSellOut) {
            return;
        }

        boolean isValidSerialNumber0 = PopcornUtil.isValidSerialNumber(serialNumber0);
        boolean isValidSerialNumber1 = PopcornUtil.isValidSerialNumber(serialNumber1);
        boolean isBothSerialNumbersValid = isValidSerialNumber0 && isValidSerialNumber1;
        // serialNumber1 is chosen when both are valid or only it is valid; otherwise serialNumber0
        // is used, even when it is invalid too. For example, a valid 0 with an invalid 1 gives
        // serialNumber0 with side LEFT_ONLY, and two invalid serials also give LEFT_ONLY.
        String serialNumber = isBothSerialNumbersValid || isValidSerialNumber1 ? serialNumber1 : serialNumber0;
        // With both serial numbers valid, the second ID carries the left one
        String side = isBothSerialNumbersValid ? serialNumber0 : isValidSerialNumber1 ? "RIGHT_ONLY" : "LEFT_ONLY";

        DeviceVO deviceInfo = new DeviceVO();
        deviceInfo.modelName = "SM-R175";
        deviceInfo.deviceId = BroadcastUtil.concat("TWID:", serialNumber);
        deviceInfo.secondDeviceId = BroadcastUtil.concat("TWID:", side);
        deviceInfo.customerCode = e_2.e0("preference_sell_out.device_sku", "ZZZ", deviceAddress);
        deviceInfo.uniqueNumber = serialNumber;
        deviceInfo.serialNumber = serialNumber;
        deviceInfo.mccByNetwork = PopcornUtil.getNetworkMcc();
        String networkOperator = ((TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
        // Operator strings start with the three-digit MCC, so "310260" gives MNC "260". A string
        // of three or fewer characters gives an empty MNC.
        deviceInfo.mncByNetwork = null != networkOperator && 3 < networkOperator.length() ? networkOperator.substring(3) : "";
        deviceInfo.mccBySim = PopcornUtil.getSimOperatorMcc();
        String simOperator = ((TelephonyManager) Application.instance.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        deviceInfo.mncBySim = null != simOperator && 3 < simOperator.length() ? simOperator.substring(3) : "";
        deviceInfo.fingerPrint = "";
        deviceInfo.fwVersion = e_2.e0("preference_sell_out.device_sw_version", "", deviceAddress);
        String greenWichVersion = "";
        String pluginVersion;
        // If the host-manager package is missing, both version strings end up empty and
        // clientVersion becomes "GW:/Plugin:".
        try {
            greenWichVersion = Application.instance.getPackageManager().getPackageInfo(HostManagerUtil.getUhmPackageName2(), 0).versionName;
            pluginVersion = Application.instance.getPackageManager().getPackageInfo(Application.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            pluginVersion = "";
        }
        deviceInfo.clientVersion = "GW:" + greenWichVersion + "/Plugin:" + pluginVersion;
        // Joins the stored EULA version and the privacy-notice value with a pipe, so the consent
        // value checked above is reported as well.
        deviceInfo.eulaVersion = e_2.e0("preference_sell_out.eula_version", "", deviceAddress) + "|" + e_2.e0("preference_sell_out.privacy_notice", "", deviceAddress);
        deviceInfo.countryIso = PopcornUtil.getCountryIsoFromSystem();
        deviceInfo.deviceHostModelId = Build.MODEL;
        deviceInfo.deviceHostModelOs = "Android;" + Build.VERSION.RELEASE;
        deviceInfo.bluetoothAddress = deviceAddress;
        // Formatted in the default locale and time zone, and the text carries no zone.
        deviceInfo.timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime().getTime());
        DeviceVOJson deviceVOJson = new DeviceVOJson(deviceInfo);

        boolean isSuccessToSend = false;
        // Each round uses a fresh reporter. State 3 triggers one immediate resend within the
        // round, and only state 2 counts as failure. Any other value, including 3 returned twice,
        // ends the loop as a success, so at most six requests are sent.
        for (int i = 0; i < 3; i++) {
            DiagLogReporter diagLogReporter = new DiagLogReporter(agentPackage, agentToken, agentUrl, deviceVOJson);
            int sendState = diagLogReporter.sendRequest();
            if (3 == sendState) {
                e_2.r("Popcorn_SOAgentServiceUtil", "Retry");
                sendState = diagLogReporter.sendRequest();
            }
            if (2 == sendState) {
                e_2.r("Popcorn_SOAgentServiceUtil", "Fail to send");
                isSuccessToSend = false;
            } else {
                isSuccessToSend = true;
            }

            if (isSuccessToSend) {
                break;
            }
        }

        // Serials are recorded only after a successful send, and each non-empty one is saved
        // separately.
        if (isSuccessToSend) {
            if (!TextUtils.isEmpty(serialNumber0)) {
                e_2.G0("preference_sell_out.last_sell_out_serial_number0", serialNumber0, deviceAddress, true);
            }

            if (!TextUtils.isEmpty(serialNumber1)) {
                e_2.G0("preference_sell_out.last_sell_out_serial_number1", serialNumber1, deviceAddress, true);
            }
        }

        // Only the thread that claimed the flag reaches this point, since the others returned
        // earlier. Clearing it lets a later thread send a report.
        synchronized (PopcornUtil.class) {
            PopcornUtil.initialized = false;
        }
    }
}
