package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file of the account sign-in: kind 0 keeps the tokens and server addresses,
 * kind 1 the user's profile.
 */
public final class PreferenceStore {

    /** The SharedPreferences behind this store; callers clear it or write booleans through it. */
    public final Object preferences;

    public PreferenceStore(Context context, int kind) {
        preferences = context.getSharedPreferences(kind == 0 ? "preference_account" : "preference_account_user_info", Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferences;
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The value comes first, as the sign-in flow passes it. */
    public void putLong(long value, String key) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The stored text, or null when there is none. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public String getValue(String key) {
        return getString(key);
    }
}
