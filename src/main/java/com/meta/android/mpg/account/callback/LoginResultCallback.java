package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

/**
 * Answers MetaApi.login on the main thread.
 */
public interface LoginResultCallback {
    /**
     * Exactly one of these two runs for each login.
     */
    void loginSuccess(UserInfo userInfo);

    /**
     * Code -1 means the service couldn't be reached or its answer couldn't be read.
     */
    void loginFail(int code, String msg);
}
