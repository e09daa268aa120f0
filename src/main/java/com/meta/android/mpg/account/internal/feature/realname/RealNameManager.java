/*
 * Submits a name and identity number to the account service's /realname/submit path. Every answer,
 * success or failure, becomes one RealNameResult that is handed to the caller's callback.
 */
package com.meta.android.mpg.account.internal.feature.realname;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.mix.callback.ResultCallback;
import com.meta.android.mpg.mix.util.HttpUtil;

/**
 * Submits real-name information to the account service.
 */
public class RealNameManager {

    private static final RealNameManager INSTANCE = new RealNameManager();

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers on the main thread; a refused or failed request answers its error code and message.
     */
    public void authenticate(String idNo, String name, final RealNameAuthenticationCallback callback) {
        HttpUtil.post("/realname/submit", RealNameResult.class, new ResultCallback<RealNameResult>() {
            @Override
            public void onSuccess(RealNameResult result) {
                callback.realNameAuthenticationResult(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failure is wrapped into a result with its code and message, so isSuccess is
                // false and the caller needs only one callback method. For example, an unreachable
                // service gives code -1.
                callback.realNameAuthenticationResult(new RealNameResult(errorCode, errorMsg));
            }
        }, "idNo", idNo, "name", name);
    }
}
