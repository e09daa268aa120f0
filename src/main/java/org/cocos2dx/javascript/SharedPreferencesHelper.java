/*
 * Wraps one private SharedPreferences file, named by the caller, with a single Editor that is
 * created in the constructor and reused by every write. put picks a typed setter from the runtime
 * type of the value and stores any other type as its toString text. getSharedPreference picks a
 * typed getter from the type of the default value instead. Every write commits before it returns.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // Shared by put, remove and clear; each of them commits its own change, so no edit stays
        // pending between calls.
        editor = sharedPreferences.edit();
    }

    public void put(String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            // For example, a Double 1.5 is stored as the string "1.5" and reads back only with a
            // String default. A null object throws NullPointerException here.
            editor.putString(key, object.toString());
        }

        // commit writes synchronously on the calling thread; its boolean success result is not
        // used.
        editor.commit();
    }

    /**
     * Get saved data
     *
     * @param key:          saved key
     * @param defaultValue: default value return when no matching data
     */
    public Object getSharedPreference(String key, Object defaultValue) {
        // The default's type must match the stored type. A key saved with put(k, 5) needs an
        // Integer default, because with a String default SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, ((Integer) defaultValue).intValue());
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue());
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue());
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, ((Long) defaultValue).longValue());
        }

        // A null default, or one of any other type, such as Double, ends here, so the result is
        // the stored string or null, never that default.
        return sharedPreferences.getString(key, null);
    }

    /**
     * Delete save data of key
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public Boolean contain(String key) {
        // True whenever the key exists, whatever type its value was stored as.
        return sharedPreferences.contains(key);
    }



}
