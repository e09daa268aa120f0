/*
 * The presenter's calls back into the real-name screen: the remembered information once loaded,
 * and submission results, including a separate success call.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity;

import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.mvp.MvpView;

/**
 * The real-name screen as its presenter sees it.
 */
public interface RealNameView extends MvpView {
    void onAuthInfoLoaded(RealNameResult.AuthInfo authInfo);

    void onAuthResult(RealNameResult result);

    void onRealNameSuccess(RealNameResult result);
}
