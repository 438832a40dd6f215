package com.samsung.accessory.hearablemgr.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.accessory.hearablemgr.Application;

import java.util.Locale;

import seccompat.android.util.Log;

/**
 * The app's stored values, kept per device: each earbuds' values live in a preference file named
 * by its lowercased address, and the address of the earbuds used last is kept in the "manager"
 * file. Without an address the last-used earbuds' file is meant. This is the layout the older
 * modules read through com.bumptech.glide.e_2, so both see the same values.
 */
public class Preferences {
    private static final String TAG = "Popcorn_Preferences";
    private static final String MANAGER = "manager";
    private static final String KEY_LAST_BT_ADDRESS = "launch_activity.last_bt_address";

    private Preferences() {
    }

    public static String getLastBtAddress() {
        return file(MANAGER).getString(KEY_LAST_BT_ADDRESS, null);
    }

    private static SharedPreferences file(String name) {
        return Application.getContext().getSharedPreferences(name.toLowerCase(Locale.ROOT), Context.MODE_PRIVATE);
    }

    /**
     * null when no earbuds were used yet; reads then give the default and writes are dropped.
     */
    private static SharedPreferences fileOf(String address) {
        if (address == null) {
            Log.e(TAG, "no device address");
            return null;
        }
        return file(address);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(key, def, getLastBtAddress());
    }

    public static boolean getBoolean(String key, boolean def, String address) {
        SharedPreferences prefs = fileOf(address);
        return prefs != null ? prefs.getBoolean(key, def) : def;
    }

    public static int getInt(String key, int def) {
        return getInt(key, def, getLastBtAddress());
    }

    public static int getInt(String key, int def, String address) {
        SharedPreferences prefs = fileOf(address);
        return prefs != null ? prefs.getInt(key, def) : def;
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, getLastBtAddress());
    }

    public static long getLong(String key, long def, String address) {
        SharedPreferences prefs = fileOf(address);
        return prefs != null ? prefs.getLong(key, def) : def;
    }

    public static String getString(String key, String def) {
        return getString(key, def, getLastBtAddress());
    }

    public static String getString(String key, String def, String address) {
        SharedPreferences prefs = fileOf(address);
        return prefs != null ? prefs.getString(key, def) : def;
    }

    /**
     * As getString, for values such as serial numbers that are not written to the log.
     */
    public static String getStringSecure(String key, String def) {
        return getString(key, def);
    }

    public static String getStringSecure(String key, String def, String address) {
        return getString(key, def, address);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean(key, value, getLastBtAddress());
    }

    public static void putBoolean(String key, Boolean value, String address) {
        put(key, value, address);
    }

    public static void putInt(String key, Integer value) {
        putInt(key, value, getLastBtAddress());
    }

    public static void putInt(String key, Integer value, String address) {
        put(key, value, address);
    }

    public static void putLong(String key, Long value) {
        putLong(key, value, getLastBtAddress());
    }

    public static void putLong(String key, Long value, String address) {
        put(key, value, address);
    }

    public static void putString(String key, String value) {
        putString(key, value, getLastBtAddress());
    }

    public static void putString(String key, String value, String address) {
        put(key, value, address);
    }

    public static void putStringSecure(String key, String value) {
        putString(key, value);
    }

    public static void putStringSecure(String key, String value, String address) {
        putString(key, value, address);
    }

    /**
     * null removes the key.
     */
    private static void put(String key, Object value, String address) {
        SharedPreferences prefs = fileOf(address);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
