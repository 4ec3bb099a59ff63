/*
 * Wraps a named private SharedPreferences file, which is fetched on first use and then cached.
 * Writes use apply and return this, so calls can be chained. The one-argument getters default to
 * null and false.
 */
package tech.cytetec.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private final Context context;
    private final String name;
    private SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    private SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Each put uses its own editor, so chained puts become separate apply calls.
     */
    public SharedPrefs putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
        return this;
    }
    public SharedPrefs putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
        return this;
    }

    public SharedPrefs clear() {
        getPrefs().edit().clear().apply();
        return this;
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }
    public boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
}
