package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.RealNameResult;

/**
 * Answers a real-name submission on the main thread, with a result that is never null.
 */
public interface RealNameAuthenticationCallback {
    /**
     * Check result.isSuccess(); a failed request also arrives here, carrying its error code.
     */
    void realNameAuthenticationResult(RealNameResult result);
}
