/*
 * SharedPreferences.Editor.apply is looked up once by reflection when the class loads.
 * applyOrCommit calls that method if it exists, and falls back to the synchronous commit if it is
 * absent or the reflective call fails.
 */
package com.lorvimex.tianyu.fuse.util;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCompat {

    private EditorCompat() {
    }

    private static Method findApplyMethod() {
        try {
            return SharedPreferences.Editor.class.getMethod("apply");
        } catch (NoSuchMethodException e) {
            // fall through
        }
        return null;
    }

    /**
     * Must be declared after findApplyMethod's body is available. It is computed in static
     * initialization, so every later call reuses the resolved Method or null.
     */
    private static final Method applyMethod = findApplyMethod();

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
        // Reached when apply is unavailable or its invocation threw, so the editor's changes are
        // always written one way or the other.
        editor.commit();
    }

}
