package com.meta.android.mpg.mix.model;

import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.mix.callback.ResultCallback;
import com.meta.android.mpg.mix.util.HttpUtil;

/**
 * Fetches the real-name information that the account service remembers.
 */
public class RealNameModel {

    public void getAuthInfo(ResultCallback<RealNameResult.AuthInfo> callback) {
        // Sends no form fields; AuthInfo's name and idNo are read from the answer's top level.
        HttpUtil.post("/realname/info", RealNameResult.AuthInfo.class, callback);
    }
}
