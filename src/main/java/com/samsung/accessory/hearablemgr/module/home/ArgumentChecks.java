package com.samsung.accessory.hearablemgr.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Null and equality checks the converted Kotlin code relies on, and the small helpers the
 * analytics code shares: its own preference file, day-based expiry, the diagnostic consent and
 * the formats its log values are written in.
 */
public final class ArgumentChecks {
    private static final String TAG = "Popcorn_ArgumentChecks";
    private static final String PREFERENCE_NAME = "SamsungAnalyticsPrefs";

    /**
     * The analytics receiver, kept so a reset can unregister it.
     */
    public static BroadcastReceiver receiver;
    public static boolean receiverRegistered;

    private ArgumentChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkValueNotNull(value, expression);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        checkValueNotNull(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkValueNotNull(value, expression);
    }

    public static void throwUninitializedProperty(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return Objects.equals(a, b);
    }

    public static int charDiff(char a, char b) {
        return a - b;
    }

    public static String getPreferenceName(String name) {
        return PREFERENCE_NAME + "_" + name;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    /**
     * True once the given number of days has passed since the time, or for a time never set (0).
     */
    public static boolean hasDaysPassed(int days, long since) {
        return System.currentTimeMillis() - since >= TimeUnit.DAYS.toMillis(days);
    }

    public static boolean isExpired(int days, long since) {
        return hasDaysPassed(days, since);
    }

    /**
     * The offset of the phone's time zone from UTC now, in minutes.
     */
    public static int getTimeZoneOffset() {
        return (int) TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
    }

    public static boolean isDiagnosticAgreed(Context context) {
        return Preferences.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
    }

    /**
     * Without the diagnostic consent only what the log needs to be counted is sent.
     */
    public static boolean isRestrictedLogging(Context context) {
        return !isDiagnosticAgreed(context);
    }

    /**
     * Logs are handed to the phone's diagnostic agent where it is installed.
     */
    public static boolean isBoundService(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sec.android.log.diagmonagent", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Run when the phone is plugged in: the analytics policy is refreshed at most once a day,
     * and only while the configuration is enabled.
     */
    public static void applyConfig(Context context, analytics.AnalyticsConfig config) {
        SharedPreferences prefs = getPreferences(context);
        if (config != null && config.enabled && hasDaysPassed(1, prefs.getLong("policy_received_date", 0L))) {
            Log.i(TAG, "applyConfig() : policy refreshed for " + config.appId);
            prefs.edit().putLong("policy_received_date", System.currentTimeMillis()).apply();
        }
    }

    /** Keeps the ids the app reports under, for the next send. */
    public static void storeConfig(Context context, analytics.AnalyticsConfig config) {
        if (config == null) {
            return;
        }
        getPreferences(context).edit().putString("app_id", config.appId)
                .putString("app_version", config.appVersion).apply();
    }

    public static void logFailure(String message) {
        Log.w(TAG, message);
    }

    /**
     * "key=value" pairs, joined by "&" (mode 1) or ";" (mode 2).
     */
    public static String formatMap(Map map, int mode) {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(entry.getKey()).append('=').append(entry.getValue());
            if (it.hasNext()) {
                sb.append(mode == 1 ? '&' : ';');
            }
        }
        return sb.toString();
    }

    /**
     * Mode 2 URL-encodes the value for a log field; other modes leave it as it is.
     */
    public static String encode(String value, int mode) {
        if (mode != 2 || value == null) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
