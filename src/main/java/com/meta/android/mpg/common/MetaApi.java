package com.meta.android.mpg.common;

import android.app.Activity;
import android.content.Context;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.mix.callback.ResultCallback;
import com.meta.android.mpg.mix.util.ContextHolder;
import com.meta.android.mpg.mix.util.HttpUtil;

/**
 * The SDK's entry point for the game: init first, then login.
 */
public class MetaApi {

    public static void init(Context context) {
        // Keeps the application context rather than the given one, so an activity passed here
        // isn't held after it is destroyed.
        ContextHolder.init(context.getApplicationContext());
    }

    /**
     * Signs in at the account service and answers on the main thread.
     */
    public static void login(Activity activity, final LoginResultCallback callback) {
        // Posts no form fields. UserInfo is read from the answer's top level, so uid must sit
        // beside code and msg.
        HttpUtil.post("/login", UserInfo.class, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                callback.loginSuccess(userInfo);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callback.loginFail(errorCode, errorMsg);
            }
        });
    }
}
