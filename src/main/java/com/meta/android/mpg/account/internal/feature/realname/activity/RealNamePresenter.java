/*
 * Validates the real-name input and runs the verification and info-loading requests for
 * RealNameActivity, reporting back through RealNameView. submitAuth checks the inputs, calls
 * RealNameManager, records analytics and then routes the outcome: success in mode 1 goes to
 * onRealNameSuccess, success in other modes goes to onAuthResult, and failures go to showError.
 * fetchAuthInfo loads stored info through RealNameModel for mode 2. Both requests wrap their work
 * in startLoading and stopLoading.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity;

import android.text.TextUtils;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.feature.realname.RealNameManager;
import com.meta.android.mpg.account.model.RealNameAuthFrom;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.foundation.mvp.BasePresenter;
import com.meta.android.mpg.mix.analytics.Analytics;
import com.meta.android.mpg.mix.callback.ResultCallback;
import com.meta.android.mpg.mix.model.RealNameModel;

public class RealNamePresenter extends BasePresenter<RealNameView> implements RealNameActions {

    private RealNameModel realNameModel = new RealNameModel();

    public RealNamePresenter(RealNameView view) {
        super(view);
    }

    private void handleAuthResult(RealNameResult result, int authType, int authFrom) {
        String pageDesc = getPageDesc(authType, authFrom);
        if (result.isSuccess()) {
            Analytics.onAuthSuccess(pageDesc);
        } else {
            Analytics.onAuthFail(result.getReturnMsg(), pageDesc);
        }
    }

    /**
     * Checks run in order and the first failure wins: an empty field, then a name length of 2 to
     * 15, then an ID length of 15 to 18, with both ends inclusive. Example: a 2-char name with a
     * 16-char ID passes, while a 19-char ID fails with the ID key. The failing key is turned into
     * text and shown through the view.
     */
    private boolean validateInput(String name, String number) {
        String errorKey = null;
        boolean valid = false;

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            errorKey = "mpg_error_name_no_input";
        } else if (name.length() < 2 || name.length() > 15) {
            errorKey = "mpg_error_name_too_short";
        } else if (number.length() < 15 || number.length() > 18) {
            errorKey = "mpg_error_no_too_short";
        } else {
            valid = true;
        }

        if (!valid && view != null && !TextUtils.isEmpty(errorKey)) {
            view.showMessage(ResourceUtil.getText(errorKey));
        }

        return valid;
    }

    private String getPageDesc(int authType, int authFrom) {
        // Only mode 1 uses the entry point's description. Modes 2 and 3 both log the same fixed
        // description.
        return "" + (authType == 1 ? RealNameAuthFrom.getRightEnumType(authFrom).getDesc() : "查看实名信息");
    }

    public void trackPage(int authType, int authFrom) {
        String pageDesc = getPageDesc(authType, authFrom);
        Analytics.onPageShow(pageDesc);
    }

    public void submitAuth(final String realName, final String idNo, final int authType, final int authFrom) {
        if (validateInput(realName, idNo)) {
            // Loading is shown only after the input passes. The callback stops it after recording
            // analytics and before the view is told the outcome.
            startLoading();
            RealNameManager.getInstance().authenticate(idNo, realName, new RealNameAuthenticationCallback() {
                @Override
                public void realNameAuthenticationResult(RealNameResult result) {
                    handleAuthResult(result, authType, authFrom);
                    stopLoading();
                    if (result.isSuccess()) {
                        if (authType == 1) {
                            if (view != null) {
                                view.onRealNameSuccess(result);
                            }
                        } else {
                            if (view != null) {
                                view.onAuthResult(result);
                            }
                        }
                    } else {
                        // Failures never reach the activity's fail dialog. An empty server message
                        // is replaced by a fixed fallback text.
                        showError(TextUtils.isEmpty(result.getReturnMsg()) ? "实名认证失败" : result.getReturnMsg());
                    }
                }
            });
        }
    }

    public void fetchAuthInfo() {
        startLoading();
        realNameModel.getAuthInfo(new ResultCallback<RealNameResult.AuthInfo>() {
            @Override
            public void onSuccess(RealNameResult.AuthInfo authInfo) {
                stopLoading();
                // A null info object ends loading and shows neither data nor a message.
                if (authInfo != null && view != null) {
                    view.onAuthInfoLoaded(authInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                stopLoading();
                if (view != null) {
                    view.showMessage("获取实名信息失败");
                }
            }
        });
    }
}
