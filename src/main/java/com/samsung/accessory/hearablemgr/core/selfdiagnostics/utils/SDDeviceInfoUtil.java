package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import popcorn.util.PopcornUtil;

/**
 * Device facts the self-diagnostics feature reports: the earbuds' Bluetooth address, which is also
 * the key under which their diagnostics support state is stored.
 */
public final class SDDeviceInfoUtil {
    private static final String TAG = "SDDeviceInfoUtil";

    private SDDeviceInfoUtil() {
    }

    /** The last connected earbuds' address (the key of the support state), or "" when unknown. */
    public static String getDeviceInfo() {
        return getBudsBtAddress();
    }

    public static String getBudsBtAddress() {
        String address = PopcornUtil.getLastBtAddress();
        if (address == null) {
            SDLog.e(TAG, "getBudsBtAddress", "budsBtAddress is null, returning empty string");
            return "";
        }
        SDLog.debug(TAG, "getBudsBtAddress", "budsBtAddress : " + address);
        return address;
    }
}
