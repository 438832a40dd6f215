package com.samsung.accessory.hearablemgr.common.uhm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import provider.UhmProviderContract;
import seccompat.android.util.Log;

/**
 * Settings kept by the wearable manager app in its key/value provider, such as its own automatic
 * update option.
 */
public class SettingsDBProvider {
    private static final String TAG = "Popcorn_SettingsDBProvider";

    public static final String KEY_FIELD = "keyField";
    public static final String KEY_VALUE = "keyValue";

    public static class Helper {

        /**
         * The default when the provider is missing, the key absent or its value not a number.
         */
        public static int getInt(ContentResolver resolver, String key, int defaultValue) {
            Uri uri = UhmProviderContract.CONTENT_URI;
            try (Cursor cursor = resolver.query(uri, null, KEY_FIELD + "=?", new String[] {key}, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VALUE)));
                }
            } catch (Throwable e) {
                Log.w(TAG, "getInt() : " + key + " : " + e);
            }
            return defaultValue;
        }

        /**
         * Updates the key, or inserts it when the provider has no row for it yet.
         */
        public static void putInt(ContentResolver resolver, String key, int value) {
            Uri uri = UhmProviderContract.CONTENT_URI;
            ContentValues values = new ContentValues();
            values.put(KEY_FIELD, key);
            values.put(KEY_VALUE, String.valueOf(value));
            try {
                if (resolver.update(uri, values, KEY_FIELD + "=?", new String[] {key}) <= 0) {
                    resolver.insert(uri, values);
                }
            } catch (Throwable e) {
                Log.w(TAG, "putInt() : " + key + " : " + e);
            }
        }
    }
}
