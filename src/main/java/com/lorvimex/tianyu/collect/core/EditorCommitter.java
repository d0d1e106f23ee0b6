/*
 * Saves SharedPreferences edits with apply when the Editor class has that method, and with commit
 * otherwise. The apply method is looked up once by reflection when the class loads.
 */
package com.lorvimex.tianyu.collect.core;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 根据SDK版本调用不同的提交方法
 */
class EditorCommitter {

    private EditorCommitter() {
        // not instantiable
    }

    /**
     * Null when Editor has no apply method, which sends every applyOrCommit call to commit.
     */
    private static final Method applyMethod = lookupApplyMethod();

    private static Method lookupApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            // fall through
        }
        return null;
    }

    /**
     * 提交
     *
     * @param editor
     *            {@link SharedPreferences.Editor} 对象
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        try {
            if (applyMethod != null) {
                applyMethod.invoke(editor);
                return;
            }
        } catch (IllegalArgumentException e) {
            // fall through
        } catch (IllegalAccessException e) {
            // fall through
        } catch (InvocationTargetException e) {
            // fall through
        }
        // Reached when apply is missing or its reflective call throws; commit writes synchronously
        // and its result is ignored.
        editor.commit();
    }
}
