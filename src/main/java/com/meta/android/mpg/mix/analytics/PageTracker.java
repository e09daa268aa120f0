/*
 * Times page visits. onPageStart stores the start time under the page name in a shared map, and
 * onPageEnd removes it and logs the elapsed time.
 */
package com.meta.android.mpg.mix.analytics;

import android.os.SystemClock;

import com.meta.android.mpg.mix.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs when a page is shown and, when it is left, how long it was shown.
 */
public class PageTracker {

    private static final PageTracker INSTANCE = new PageTracker();

    private final Map<String, Long> startTimes = new HashMap<>();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void onPageStart(String name) {
        startTimes.put(name, SystemClock.elapsedRealtime());
        LogUtil.log(new Object[]{"PageTracker", "onPageStart", name});
    }

    public void onPageEnd(String name) {
        Long start = startTimes.remove(name);
        // An end with no matching start logs 0ms. For example, a start at 1000 and an end at 3500
        // elapsed logs 2500ms.
        long duration = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        LogUtil.log(new Object[]{"PageTracker", "onPageEnd", name, duration + "ms"});
    }
}
