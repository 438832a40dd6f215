package com.samsung.accessory.hearablemgr.common.preference;

import com.bumptech.glide.e_2;

/**
 * The app's stored values, kept per device: each earbuds' values live in a preference file named
 * by its lowercased address, and the address of the earbuds used last is kept in the "manager"
 * file. Without an address the last-used earbuds' file is meant. The older modules' helpers in
 * com.bumptech.glide.e_2 do the reading and writing, so both see the same values.
 */
public class Preferences {

    private Preferences() {
    }

    public static String getLastBtAddress() {
        return e_2.getLastBtAddress();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getBoolean(key, def, getLastBtAddress());
    }

    public static boolean getBoolean(String key, boolean def, String address) {
        return e_2.getBooleanPreference(key, address, def);
    }

    public static int getInt(String key, int def) {
        return getInt(key, def, getLastBtAddress());
    }

    public static int getInt(String key, int def, String address) {
        return e_2.getIntPreference(def, key, address);
    }

    public static long getLong(String key, long def) {
        return getLong(key, def, getLastBtAddress());
    }

    public static long getLong(String key, long def, String address) {
        return e_2.getLongPreference(def, key, address);
    }

    public static String getString(String key, String def) {
        return getString(key, def, getLastBtAddress());
    }

    public static String getString(String key, String def, String address) {
        return e_2.getStringPreference(key, def, address);
    }

    /**
     * As getString, for values such as serial numbers that are not written to the log.
     */
    public static String getStringSecure(String key, String def) {
        return getStringSecure(key, def, getLastBtAddress());
    }

    public static String getStringSecure(String key, String def, String address) {
        return e_2.getStringPreferenceQuiet(key, def, address);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean(key, value, getLastBtAddress());
    }

    public static void putBoolean(String key, Boolean value, String address) {
        e_2.putPreference(key, value, address, false);
    }

    public static void putInt(String key, Integer value) {
        putInt(key, value, getLastBtAddress());
    }

    public static void putInt(String key, Integer value, String address) {
        e_2.putPreference(key, value, address, false);
    }

    public static void putLong(String key, Long value) {
        putLong(key, value, getLastBtAddress());
    }

    public static void putLong(String key, Long value, String address) {
        e_2.putPreference(key, value, address, false);
    }

    public static void putString(String key, String value) {
        putString(key, value, getLastBtAddress());
    }

    public static void putString(String key, String value, String address) {
        e_2.putPreference(key, value, address, false);
    }

    public static void putStringSecure(String key, String value) {
        putStringSecure(key, value, getLastBtAddress());
    }

    public static void putStringSecure(String key, String value, String address) {
        e_2.putPreference(key, value, address, true);
    }
}
