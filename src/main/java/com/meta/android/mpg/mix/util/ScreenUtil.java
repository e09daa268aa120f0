/*
 * Reads pixel sizes and density from the given context's display metrics each time a method is
 * called.
 */
package com.meta.android.mpg.mix.util;

import android.content.Context;

/**
 * Screen sizes in pixels, and dp to pixels.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * {width, height}
     */
    public static int[] getScreenSize(Context context) {
        return new int[]{getScreenWidth(context), getScreenHeight(context)};
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5, where a bare cast would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
