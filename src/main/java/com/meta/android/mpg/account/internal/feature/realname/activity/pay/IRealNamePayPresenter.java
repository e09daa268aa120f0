package com.meta.android.mpg.account.internal.feature.realname.activity.pay;

import com.meta.android.mpg.foundation.mvp.MvpPresenter;

/**
 * What the pay real-name dialog asks of its presenter.
 */
public interface IRealNamePayPresenter extends MvpPresenter {
    /**
     * Name first, number second; RealNameManager.authenticate takes them the other way round.
     */
    void startAuth(String realName, String identityNumber);
}
