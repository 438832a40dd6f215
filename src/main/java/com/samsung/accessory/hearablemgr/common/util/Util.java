package com.samsung.accessory.hearablemgr.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.samsung.accessory.hearablemgr.Application;

import java.io.Closeable;
import java.util.Locale;

import feature.PopcornUtil;
import seccompat.android.util.Log;

/**
 * Phone, country and network helpers of the newer modules. Where feature.PopcornUtil already holds
 * the check, this hands on to it, so both agree.
 */
public class Util {

    private static final String TAG = "Popcorn_Util";

    private Util() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return PopcornUtil.equalsIgnoreCaseSafe(a, b);
    }

    /**
     * The active network's type (ConnectivityManager.TYPE_MOBILE to TYPE_WIFI), or -1 without one.
     */
    public static int getActiveNetworkInfo() {
        return PopcornUtil.getActiveNetworkType();
    }

    /**
     * null when the package is not installed.
     */
    public static Long getApkVersionCode(String packageName) {
        try {
            PackageInfo info = Application.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return PackageInfoCompat.getLongVersionCode(info);
        } catch (Exception e) {
            Log.w(TAG, "getApkVersionCode() : " + packageName + " : " + e);
            return null;
        }
    }

    public static String getCountryIso() {
        return PopcornUtil.getCountryIsoCode();
    }

    public static Locale getLocale() {
        return PopcornUtil.getLocale2();
    }

    /**
     * MCC of the SIM, "" without one.
     */
    public static String getMcc() {
        return PopcornUtil.getSimOperatorMcc();
    }

    public static String getMccByNetwork() {
        return PopcornUtil.getNetworkMcc();
    }

    public static String getMnc() {
        return mncOf(telephony().getSimOperator());
    }

    public static String getMncByNetwork() {
        return mncOf(telephony().getNetworkOperator());
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) Application.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The operator string is the three-digit MCC followed by the MNC.
     */
    private static String mncOf(String operator) {
        return (operator != null && operator.length() > 3) ? operator.substring(3) : "";
    }

    public static boolean isAppOnForeground() {
        return PopcornUtil.isAppRunningForeground();
    }

    public static boolean isBrazil(String iso) {
        return PopcornUtil.isBrazil2(iso);
    }

    public static boolean isCalling() {
        return PopcornUtil.isInCall();
    }

    public static boolean isChina(String iso) {
        return PopcornUtil.isChina2(iso);
    }

    public static boolean isChinaModel() {
        return PopcornUtil.isChinaSalesCode();
    }

    public static boolean isFloatingFeatureForPowerSharing() {
        return PopcornUtil.isPowerSharingSupported();
    }

    public static boolean isGDPRCountry(String iso) {
        return PopcornUtil.isGdprCountry(iso);
    }

    public static boolean isKorea(String iso) {
        return PopcornUtil.isKorea2(iso);
    }

    /**
     * Brazil's data protection law; Brazil is the only country it covers.
     */
    public static boolean isLGPDCountry(String iso) {
        return isBrazil(iso);
    }

    public static boolean isSamsungDevice() {
        return PopcornUtil.isSamsungDevice();
    }

    /**
     * The automatic update consent has its newer layout on phones whose platform version supports it.
     */
    public static boolean isSupportedNewUIAutoUpdate() {
        return PopcornUtil.isOneUiSupported();
    }

    public static boolean isTablet() {
        return PopcornUtil.isTablet();
    }

    public static boolean isTalkBackEnabled() {
        return PopcornUtil.isTalkBackEnabled();
    }

    public static boolean isTurkey(String iso) {
        return PopcornUtil.isTurkey2(iso);
    }

    public static boolean isUSA(String iso) {
        return PopcornUtil.isUsaCountry(iso);
    }

    public static boolean isVietnam(String iso) {
        return "vn".equalsIgnoreCase(iso);
    }

    public static void safeClose(Closeable closeable) {
        PopcornUtil.closeQuietly(closeable);
    }

    /**
     * Delivered inside this app only, to receivers holding its signature permission.
     */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        PopcornUtil.sendSignedBroadcast(context, intent);
    }

    /**
     * "SimpleClassName@hash", shorter than Object.toString for log lines.
     */
    public static String toSimpleString(Object object) {
        if (object == null) {
            return "null";
        }
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(object.hashCode());
    }
}
