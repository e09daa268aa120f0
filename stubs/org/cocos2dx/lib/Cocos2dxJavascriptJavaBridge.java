package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x JavaScript bridge. There is no JavaScript engine here: the script is
 * logged, with the thread that asked for it.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", Thread.currentThread().getName() + ": " + value);
    }
}
