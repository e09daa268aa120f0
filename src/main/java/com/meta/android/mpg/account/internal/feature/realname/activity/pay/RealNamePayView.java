package com.meta.android.mpg.account.internal.feature.realname.activity.pay;

import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.mvp.MvpView;

/**
 * The pay real-name dialog as its presenter sees it.
 */
public interface RealNamePayView extends MvpView {
    /**
     * Check isSuccess; otherwise getReturnMsg holds the error message.
     */
    void onAuthResult(RealNameResult result);
}
