package org.cocos2dx.javascript;

import android.os.Bundle;

import com.meta.android.mpg.common.MetaApi;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start: sets up the SDK and signs the player in.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetaApi.init(this);
        // Sign-in finishes later on another thread; until it succeeds, GameBcakCall.getId()
        // returns "id".
        GameBcakCall.login(this);
    }
}
