package com.meta.android.mpg.mix.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * The SDK's log: one line of the values.
 */
public class LogUtil {

    public static final String TAG = "MpgSdk";

    /**
     * Values are joined with ", ", so {"Analytics", "onEditClick"} logs "Analytics, onEditClick";
     * tests match these lines by prefix under TAG.
     */
    public static void log(Object[] values) {
        Log.d(TAG, TextUtils.join(", ", values));
    }
}
