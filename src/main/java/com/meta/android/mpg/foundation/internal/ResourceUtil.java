/*
 * Resolves resource ids by name and type in the running app's package through
 * Resources.getIdentifier. The variants without a Context use the application context that
 * ContextHolder holds, so MetaApi.init must have run first.
 */
package com.meta.android.mpg.foundation.internal;

import android.content.Context;

import com.meta.android.mpg.mix.util.ContextHolder;

/**
 * Looks up the app's resources by name, so the SDK's code needs no R class.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static String getString(Context context, String name) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException instead of answering null.
        return context.getString(getIdentifier(context, name, "string"));
    }

    public static int getId(String name) {
        return getViewId(ContextHolder.getContext(), name);
    }

    public static int getLayout(String name) {
        return getLayoutId(ContextHolder.getContext(), name);
    }

    public static int getDrawableId(String name) {
        return getIdentifier(ContextHolder.getContext(), name, "drawable");
    }

    public static String getText(String name) {
        return getString(ContextHolder.getContext(), name);
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
