/*
 * Validates the name and identity number, then runs real-name verification through RealNameManager
 * with the loading state shown around the call. A successful result goes to analytics and to
 * view.onAuthResult. A failure goes to analytics with the returned message and is shown as an
 * error. A null result only stops the loading.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity.pay;

import android.text.TextUtils;

import com.meta.android.mpg.account.callback.RealNameAuthenticationCallback;
import com.meta.android.mpg.account.internal.feature.realname.RealNameManager;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.foundation.mvp.BasePresenter;
import com.meta.android.mpg.mix.analytics.Analytics;
import com.meta.android.mpg.mix.util.LogUtil;

/**
 * RealNamePayActivity对应的Presenter
 */
public class RealNamePayPresenter extends BasePresenter<RealNamePayView> implements IRealNamePayPresenter {

    /**
     * Logged as the first element of each result log entry.
     */
    public static final String TAG = "fa";
    public RealNamePayPresenter(RealNamePayView view) {
        super(view);
    }

    @Override
    public void startAuth(String realName, String identityNumber) {
        // Invalid input returns before any loading or request starts, and checkInput has already
        // shown the matching message.
        if (checkInput(realName, identityNumber)) {
            startLoading();
            // The manager takes the identity number first and the name second, the reverse of
            // startAuth's parameter order.
            RealNameManager.getInstance().authenticate(identityNumber, realName, new RealNameAuthenticationCallback() {
                @Override
                public void realNameAuthenticationResult(RealNameResult result) {
                    // Loading stops first, whatever the result, so the indicator is cleared even
                    // when the result is null.
                    stopLoading();
                    if (result != null) {
                        LogUtil.log(new Object[]{TAG,result.getReturnCode(),result.getReturnMsg()});
                        if (result.isSuccess()) {
                            //只有认证成功情况上报
                            Analytics.reportSuccess("支付环境实名认证弹窗");
                            // When the view is null the successful result is still reported to
                            // analytics but goes nowhere else.
                            if (view != null) {
                                view.onAuthResult(result);
                            }
                        } else {
                            Analytics.reportFailure(result.getReturnMsg(),"支付环境实名认证弹窗");
                            showError(ResourceUtil.getText("mpg_auth_failed"));
                        }
                    }
                }
            });
        }
    }

    /**
     * 检查输入的合法性
     * @param realName 姓名
     * @param identity 身份证
     * @return true校验通过
     */
    private boolean checkInput(String realName, String identity) {
        boolean result = false;
        String errorMsg = null;
        // The rules are checked in order and the first one that fails picks the message key. A
        // name must be 2 to 15 characters and an identity 15 to 18, bounds included, and only
        // lengths are checked, not characters. Example: a one-character name with an 18-character
        // identity fails the second rule.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(identity)) {
            errorMsg = "mpg_error_name_no_input";
        } else if (realName.length() < 2 || realName.length() > 15) {
            errorMsg = "mpg_error_name_too_short";
        } else if (identity.length() < 15 || identity.length() > 18) {
            errorMsg = "mpg_error_no_too_short";
        } else {
            result = true;
        }
        // errorMsg is set on every failing branch, so a message appears on each rejection while a
        // view is attached.
        if (!result && view != null && !TextUtils.isEmpty(errorMsg)) {
            view.showError(ResourceUtil.getText(errorMsg));
        }
        return result;
    }
}
