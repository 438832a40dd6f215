/*
 * Static helpers that decide whether earbud self-diagnostics can be offered, and that track
 * touch-test requests. isSupportedDiagnostics joins three checks: a per-device value from
 * SDDatabaseUpdater for the last Bluetooth address, whether the members package resolves through
 * PackageManager, and whether its version code falls in an accepted range for the running Android
 * level. Touch-test state goes to e_2 under a fixed key, and stopTouchSensorTest pairs a finish
 * message to the earbuds with that write. The release version is picked by comparing the device's
 * firmware revision with a threshold.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.enums.SelfDiagnosticsReleaseVersion;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import popcorn.PopcornUtil;

public class SDUtil {

    /**
     * Accepted ranges: on Android P and later, [440015000, 1300000000) or at least 1400602000;
     * below P, [249615100, 270000000) or [280607100, 300000000). For example, 1350000000 on P
     * falls between the two ranges and is rejected.
     */
    private static final int SAMSUNG_MEMBER_NON_SHELL_MIN_VERSION_CODE = 440015000;
    private static final int SAMSUNG_MEMBER_NON_SHELL_MAX_VERSION_CODE = 1300000000;
    private static final int SAMSUNG_MEMBER_NON_SHELL_SPEC_CHANGE_VERSION_CODE = 1400602000;
    private static final int SAMSUNG_MEMBER_SHELL_MIN_VERSION_CODE = 249615100;
    private static final int SAMSUNG_MEMBER_SHELL_MAX_VERSION_CODE = 270000000;
    private static final int SAMSUNG_MEMBER_SHELL_SPEC_CHANGE_VERSION_CODE = 280607100;
    private static final int SAMSUNG_MEMBER_SHELL_SPEC_CHANGE_MAX_VERSION_CODE = 300000000;
    private static final String PACKAGE_SAMSUNG_MEMBER = "com.samsung.android.voc";

    public static boolean isPackageInstalled(Context context) {
        boolean isSamsungMemberExists;
        PackageInfo packageInfo = null;
        try {
            // Any exception from the lookup, including NameNotFoundException when the package is
            // absent, is logged and treated as not installed.
            packageInfo = context.getPackageManager().getPackageInfo(PACKAGE_SAMSUNG_MEMBER, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            SDLog.d("SDUtil ", "isPackageInstalled", "error occurred " + e.getMessage());
        }
        isSamsungMemberExists = packageInfo != null;
        SDLog.d("SDUtil ", "isPackageInstalled", "returning " + isSamsungMemberExists);
        return isSamsungMemberExists;
    }

    public static void saveApiVersionInfoInSharedPref() {
        String deviceAddress = PopcornUtil.getLastBtAddress();
        SDLog.d("SDUtil ", "saveApiVersionInfoInSharedPref", "deviceId " + deviceAddress);
        // The value is the fixed string "1.0", paired with the last Bluetooth address.
        e_2.G0("api_version_pref_key", "1.0", deviceAddress, false);
    }

    public static void saveTouchTestRequestStateInPref() {
        String deviceAddress = PopcornUtil.getLastBtAddress();
        SDLog.d("SDUtil ", "saveTouchTestRequestStateInPref", "deviceId " + deviceAddress + " state " + false);
        // The value passed is always Boolean.FALSE; stopTouchSensorTest calls this after finishing
        // a test, whether or not one was running.
        e_2.G0("touch_test_request_state_pref_key", Boolean.FALSE, deviceAddress, false);
    }

    public static boolean getTouchTestRequestStateInPref() {
        // Uses the same key as saveTouchTestRequestStateInPref, but passes no device address.
        return e_2.B("touch_test_request_state_pref_key", false);
    }

    /**
     * Earbuds whose firmware revision reaches the second release answer every touch; older ones
     * answer once per request.
     */
    public static SelfDiagnosticsReleaseVersion getSelfDiagnosticsMRVersion() {
        int revision = Application.coreService.deviceState.revision;
        // The comparison is >=, so a revision equal to ZENITH_SECOND_MR's binary revision gives
        // ZENITH_SECOND_MR; any lower revision, 0 included, gives ZENITH_FIRST_MR.
        // Application.coreService must be set before this is called.
        return revision >= SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR.getBinaryRevisionNumber()
                ? SelfDiagnosticsReleaseVersion.ZENITH_SECOND_MR : SelfDiagnosticsReleaseVersion.ZENITH_FIRST_MR;
    }

    /**
     * Stops a running touch test on the side it was started on.
     */
    public static void stopTouchSensorTest() {
        SDInstanceHolder holder = SDInstanceHolder.getInstance();
        // The finish message is sent only while a request is held, and the field is cleared
        // afterwards, so a second call sends nothing but still writes the state.
        if (holder.touchTestRequestJson != null) {
            SDBudsMessageSenderUtil.finishTouchTest(holder.touchTestRequestJson.getRequestBody().getData());
            holder.touchTestRequestJson = null;
        }
        saveTouchTestRequestStateInPref();
    }

    /** The earbuds' diagnostics are off when the model does not have the feature. */
    public static boolean isDisableSelfDiagnostic() {
        return !FeatureManager.has(Feature.SELF_DIAGNOSTIC);
    }

    public static boolean isSamsungMemberAvailable(Context context) {
        boolean isSamsungMemberAvblVer = false;
        PackageInfo packageInfo = null;
        // Stays 0 when the package is missing or the lookup fails; 0 is below every lower bound,
        // so the result is then false.
        long currentVersionCode = 0;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(PACKAGE_SAMSUNG_MEMBER, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            SDLog.d("SDUtil ", "getPackageVersionCode", "error occurred " + e.getMessage());
        }
        if (packageInfo != null) {
            currentVersionCode = packageInfo.versionCode;
            SDLog.d("SDUtil ", "getPackageVersionCode", "version " + currentVersionCode);
        }
        SDLog.d("SDUtil ", "isSamsungMemberAvailableVersion", "current version is " + currentVersionCode);

        // Different ranges apply on either side of API 28. Below P, 275000000 sits in the gap
        // between 270000000 and 280607100 and is rejected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SDLog.d("SDUtil ", "isSamsungMemberAvailableVersion", "Members app non_shell version check");
            if ((currentVersionCode >= SAMSUNG_MEMBER_NON_SHELL_MIN_VERSION_CODE && currentVersionCode < SAMSUNG_MEMBER_NON_SHELL_MAX_VERSION_CODE) ||
                    currentVersionCode >= SAMSUNG_MEMBER_NON_SHELL_SPEC_CHANGE_VERSION_CODE) {
                if (!isSamsungMemberAvblVer) {
                    isSamsungMemberAvblVer = true;
                }
            }
        } else {
            SDLog.d("SDUtil ", "isSamsungMemberAvailableVersion", "Members app shell version check");
            if ((currentVersionCode >= SAMSUNG_MEMBER_SHELL_MIN_VERSION_CODE && currentVersionCode < SAMSUNG_MEMBER_SHELL_MAX_VERSION_CODE) ||
                    (currentVersionCode >= SAMSUNG_MEMBER_SHELL_SPEC_CHANGE_VERSION_CODE && currentVersionCode < SAMSUNG_MEMBER_SHELL_SPEC_CHANGE_MAX_VERSION_CODE)) {
                if (!isSamsungMemberAvblVer) {
                    isSamsungMemberAvblVer = true;
                }
            }
        }

        SDLog.d("SDUtil ", "", "isSamsungMemberAvailableVersion: " + isSamsungMemberAvblVer);
        return isSamsungMemberAvblVer;
    }

    /**
     * Diagnostics are offered only when the earbuds are marked as supporting them and a members app
     * that can run them is installed.
     */
    public static boolean isSupportedDiagnostics() {
        Context context = Application.getContext();
        // "SUPPORTED".equals gives false for a null value, and && stops early, so the package
        // lookups run only when the stored value matches.
        return "SUPPORTED".equals(SDDatabaseUpdater.getDBValue(context, PopcornUtil.getLastBtAddress()))
                && isPackageInstalled(context) && isSamsungMemberAvailable(context);
    }
}
