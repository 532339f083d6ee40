/*
 * Wraps one private SharedPreferences file with a shared instance and typed getters and setters
 * that commit synchronously. A missing key reads as true for the first-launch flag, false for
 * other booleans, and "" for strings.
 */
package app.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static final String PREFERENCES_NAME = "afm_driver_2020";

    private static final String FIRST_TIME_LAUNCH_KEY = "IsFirstTimeLaunch";
    public Context context;
    public int mode;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    private static AppPreferences instance;

    /**
     * Only the first caller's context is kept. Contexts passed on later calls are ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public AppPreferences(Context context) {
        mode = Context.MODE_PRIVATE;
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, mode);
        // This one editor is kept and reused by setFirstTimeLaunch. The other setters create a
        // fresh editor on each call.
        this.editor = preferences.edit();
    }

    // Clear Preference
    public void clearPreferences() {
        // Clearing removes every key, including the first-launch flag, so isFirstTimeLaunch
        // returns true again afterwards.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, mode);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public boolean isFirstTimeLaunch() {
        return preferences.getBoolean(FIRST_TIME_LAUNCH_KEY, true);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(FIRST_TIME_LAUNCH_KEY, isFirstTime);
        editor.commit();
    }

    public Boolean getBoolean(String key) {
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * A null value fails with a NullPointerException when it is unboxed for putBoolean.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putBoolean(key, value);
        // commit writes to disk before returning and reports success, but that result is dropped
        // here.
        prefsEditor.commit();
    }

    public String getString(String key) {
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }
}
