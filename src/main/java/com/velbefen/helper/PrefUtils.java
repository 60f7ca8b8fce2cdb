package com.velbefen.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Key/value storage over the app's default SharedPreferences. All methods are static; the
 * PrefUtils fields some screens declare are never assigned, and the calls through them are
 * dispatched statically.
 */
public class PrefUtils {

    private PrefUtils() {
    }

    /**
     * Returns the stored string, or defaultValue when the key is absent.
     */
    public static String getFromPrefs(Context context, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }

    public static void saveToPrefs(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }

    public static void removeFromPrefs(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().remove(key).apply();
    }

    /**
     * Clears every stored value, e.g. on logout.
     */
    public static void removeAllFromPrefs(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().clear().apply();
    }
}
