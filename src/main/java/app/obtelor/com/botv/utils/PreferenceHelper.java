package app.obtelor.com.botv.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes strings in the app's SharedPreferences, so they outlive the process.
 */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        Context app = context.getApplicationContext();
        preferences = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns a helper over the application's preferences. The framework caches the file, so a
     * new helper each call is cheap and always follows the current application.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    /**
     * Stores value under key. A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
