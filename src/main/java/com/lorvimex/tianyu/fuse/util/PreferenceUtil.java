/*
 * Static helpers over one private SharedPreferences file named by PREF_FILE_NAME. The file is
 * opened again on every call. put picks the typed setter from the value's runtime class, and get
 * picks the typed getter from the default's runtime class. clear, remove and put write through
 * EditorCompat, so they use apply where it exists.
 */
package com.lorvimex.tianyu.fuse.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferenceUtil {

    /**
     * Every method here reads and writes this single file; changing the name hides all previously
     * stored values.
     */
    public static final String PREF_FILE_NAME = "ty_fuse_game_data";

    public static void clear(Context context) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    public static void remove(Context context, String key) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * String, Integer, Boolean, Float and Long keep their type. Any other value is stored as its
     * toString(), and a null value throws NullPointerException at that fallback. For example, put
     * of Double 1.5 stores "1.5", which must be read back with a String default.
     */
    public static void put(Context context, String key, Object object) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorCompat.applyOrCommit(editor);
    }

    /**
     * The default's type decides which getter runs. A null default or an unsupported type returns
     * null without reading the file. If the stored value's type differs from the default's,
     * SharedPreferences throws ClassCastException: a value stored as "1.5" read with a Float
     * default fails.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return settings.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return settings.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return settings.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return settings.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return settings.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    /**
     * Returns every entry in the file, with values as stored, including the toString forms written
     * by put.
     */
    public static Map<String, ?> getAll(Context context) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return settings.getAll();
    }

    public static boolean containsKey(Context context, String key) {
        final SharedPreferences settings = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }


}
