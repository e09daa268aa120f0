package com.meta.android.mpg.account.internal.feature.realname.activity;

/**
 * What the real-name screen asks of its presenter.
 */
public interface RealNameActions {
    /**
     * authType and authFrom are plain ints; RealNameAuthFrom.getRightEnumType maps an unknown from
     * to OTHER.
     */
    void trackPage(int authType, int authFrom);

    void submitAuth(String realName, String idNo, int authType, int authFrom);

    void fetchAuthInfo();
}
