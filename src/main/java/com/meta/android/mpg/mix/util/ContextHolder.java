package com.meta.android.mpg.mix.util;

import android.content.Context;

/**
 * Holds the application context that MetaApi.init hands in.
 */
public class ContextHolder {

    private static Context context;

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        // Null until MetaApi.init has run.
        return context;
    }
}
