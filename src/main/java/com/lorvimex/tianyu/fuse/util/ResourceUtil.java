/*
 * Looks up resource IDs by name in the app's own package for a few resource types (id, layout,
 * drawable, string, dimen, style). Each public method passes its type name to one lookup.
 */
package com.lorvimex.tianyu.fuse.util;

import android.content.Context;

public class ResourceUtil {

    public static int getId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "id");
    }

    private static int getResourceId(Context context, String idKey, String type) {
        // Returns -1 for a null context. getIdentifier itself returns 0 for an unknown name, so
        // callers can tell "no context" (-1) apart from "not found" (0).
        return context == null ? -1 : context.getResources().getIdentifier(idKey, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "layout");
    }

    public static int getDrawableId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "drawable");
    }

    public static int getStringId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "string");
    }

    public static int getDimenId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "dimen");
    }

    public static int getStyleId(Context context, String pIdKey) {
        return getResourceId(context, pIdKey, "style");
    }

}
