/*
 * The signed-in doctor's values are kept in the app's default SharedPreferences; put and putString
 * both write a string with apply. Reads go through the exposed preferences.
 */
package app.ui.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The signed-in doctor's session: a thin wrapper over the default SharedPreferences, the same
 * file that some screens read and clear directly.
 */
public final class SessionManager {
    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        // The default preferences file is shared by the whole app, so every SessionManager
        // instance sees the same values.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The same preferences as {@link #preferences}.
     */
    public SharedPreferences getPrefs() {
        return preferences;
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        // apply makes the new value visible to reads at once and writes the file in the
        // background.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Same as put.
     */
    public void putString(String key, String value) {
        put(key, value);
    }
}
