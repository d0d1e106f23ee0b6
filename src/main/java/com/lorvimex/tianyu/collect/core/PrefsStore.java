/*
 * Reads and writes typed values in the app-private SharedPreferences file named by PREFS_NAME.
 * Every write is saved through EditorCommitter.applyOrCommit. Each call fetches the preferences
 * from the Context, so this class holds no state. put and get choose the typed accessor from the
 * runtime class of the value or of the default.
 */
package com.lorvimex.tianyu.collect.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsStore {

    // 配置文件名称
    public static final String PREFS_NAME = "ty_uni_data";

    // 清除所有数据
    public static void clear(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        EditorCommitter.applyOrCommit(editor);
    }

    // 清除指定数据
    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        EditorCommitter.applyOrCommit(editor);
    }

    // 保存数据int ，String ，boolean ,float ,long
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Values of any type other than the five checked are stored as their toString() text, so
        // get can read them back only with a String default. A null object reaches toString() and
        // throws NullPointerException.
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

        EditorCommitter.applyOrCommit(editor);
    }

    /**
     * The default's runtime type picks the getter. For example, get(ctx, "count", 0) calls getInt
     * and returns 0 when the key is missing. A null default, or one of any other type, returns
     * null without reading. A stored value whose type differs from the default's makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }
}
