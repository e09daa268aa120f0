/*
 * Reports each real-name analytics event only as a log line. The line is an array starting with
 * "Analytics" and the event name, followed by the event's values such as a description or a
 * failure message.
 */
package com.meta.android.mpg.mix.analytics;

import com.meta.android.mpg.mix.util.LogUtil;

/**
 * The real-name flows' analytics events; each is logged with its values.
 */
public class Analytics {

    public static void onPageShow(String desc) {
        LogUtil.log(new Object[]{"Analytics", "onPageShow", desc});
    }

    public static void onEditClick() {
        LogUtil.log(new Object[]{"Analytics", "onEditClick"});
    }

    public static void onAuthSuccess(String desc) {
        LogUtil.log(new Object[]{"Analytics", "onAuthSuccess", desc});
    }

    /**
     * The failure message comes before the description, the same order that reportFailure uses.
     */
    public static void onAuthFail(String msg, String desc) {
        LogUtil.log(new Object[]{"Analytics", "onAuthFail", msg, desc});
    }

    public static void reportShow() {
        LogUtil.log(new Object[]{"Analytics", "reportShow"});
    }

    public static void reportSuccess(String desc) {
        LogUtil.log(new Object[]{"Analytics", "reportSuccess", desc});
    }

    public static void reportFailure(String msg, String desc) {
        LogUtil.log(new Object[]{"Analytics", "reportFailure", msg, desc});
    }
}
