package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not built here: a plain Activity that
 * renders nothing, so the game's own start-up code runs.
 */
public class Cocos2dxActivity extends Activity {
}
