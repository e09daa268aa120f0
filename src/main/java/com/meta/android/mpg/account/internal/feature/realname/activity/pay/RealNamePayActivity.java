/*
 * A payment-time real-name verification screen sized like a dialog, where the user enters a name
 * and an identity number. Tapping start hands the trimmed text to the presenter, which validates
 * it, runs the verification and calls back into this view through showLoading, hideLoading,
 * showError and onAuthResult. The window width is set in onCreate and again on every configuration
 * change, so rotation resizes the dialog. A successful result opens a success dialog that cannot
 * be cancelled, and closing it in any way ends the screen.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.feature.activity.MpgWebActivity;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.foundation.mvp.BaseMvpActivity;
import com.meta.android.mpg.foundation.view.LoadingView;
import com.meta.android.mpg.mix.analytics.Analytics;
import com.meta.android.mpg.mix.dialog.DismissListener;
import com.meta.android.mpg.mix.dialog.MpgDialog;
import com.meta.android.mpg.mix.util.LogUtil;
import com.meta.android.mpg.mix.util.ScreenUtil;
import com.meta.android.mpg.mix.util.SpanUtils;

/**
 * 支付环节的实名认证弹窗Activity
 */
public class RealNamePayActivity extends BaseMvpActivity<RealNamePayPresenter> implements RealNamePayView {
    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 实名认证须知文本
     */
    private TextView identifyNeedKnowledgeText;
    /**
     * 开始认证
     */
    private TextView startCertificationButton;
    /**
     * 姓名输入框
     */
    private EditText realNameInput;
    /**
     * 身份证号输入框
     */
    private EditText identityNumberInput;

    /**
     * 加载中view
     */
    private LoadingView loadingView;

    /**
     * 开启界面
     *
     * @param context
     */
    public static void start(Context context) {
        // A null context starts nothing and fails silently.
        if (context != null) {
            Intent intent = new Intent(context, RealNamePayActivity.class);
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is looked up by resource name at runtime, and it must be set before
        // initViews, because findViewById searches only the inflated content.
        setContentView(ResourceUtil.getLayoutId(this, "mpg_account_activity_real_name_pay"));

        adjustWindowSize();
        initViews();
        // Runs on each onCreate, so the screen is also reported as shown again when the activity
        // is recreated.
        Analytics.reportShow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.log(new Object[]{"onConfigurationChanged","config=" + newConfig.orientation});
        // The orientation has changed, so the width rule in adjustWindowSize has to run again.
        adjustWindowSize();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Every id is resolved from its name, and the listeners below use each view at once, so
        // each name must exist in the layout or initViews throws.
        backButton = findViewById(ResourceUtil.getViewId(this, "ibBack"));
        identifyNeedKnowledgeText = findViewById(ResourceUtil.getViewId(this, "tvIdentifyNeedKnowledge"));
        startCertificationButton = findViewById(ResourceUtil.getViewId(this, "tvStartIdentifyCertification"));
        realNameInput = findViewById(ResourceUtil.getViewId(this, "etIdentifyRealName"));
        identityNumberInput = findViewById(ResourceUtil.getViewId(this, "etIdentifyNumber"));
        loadingView = findViewById(ResourceUtil.getId("loading_view"));

        // Back closes the screen without telling the presenter and without any result.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealNamePayActivity.this.finish();
            }
        });
        identifyNeedKnowledgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the verification notice in the in-app web screen, titled with the
                // mpg_real_name_notice string.
                MpgWebActivity.launch(RealNamePayActivity.this,
                        "http://webcdn.example/app/userAgreement/certification.html",
                        ResourceUtil.getString(RealNamePayActivity.this, "mpg_real_name_notice"));
            }
        });
        startCertificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns input made only of whitespace into an empty string, which the
                // presenter's empty check then rejects.
                String realName = realNameInput.getText().toString().trim();
                String identity = identityNumberInput.getText().toString().trim();
                presenter.startAuth(realName, identity);
            }
        });
    }

    @Override
    public String getPageName() {
        return RealNamePayActivity.class.getSimpleName();
    }

    @Override
    protected RealNamePayPresenter createPresenter() {
        // The presenter keeps this activity as its view and calls back through the RealNamePayView
        // methods.
        return new RealNamePayPresenter(this);
    }

    @Override
    public void onAuthResult(RealNameResult result) {
        // Only success is handled here, and a null result is ignored; the presenter shows the
        // error text itself on failure.
        if (result != null) {
            if (result.isSuccess()) {
                //成功弹窗提示
                showSuccessDialog(result);
            }
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 展示认证成功弹窗
     *
     * @param result 成功返回的实体
     */
    private void showSuccessDialog(RealNameResult result) {
        // The message has two lines: the success text, a line break, then the already-verified
        // text.
        Spannable message = new SpanUtils.Builder()
                .append(ResourceUtil.getString(this, "mpg_auth_success") + "\n")
                .append(ResourceUtil.getString(this, "mpg_already_auth"))
                .setColor("#AAAAAA")
                .build();

        // Back and outside touches cannot cancel this dialog, so it closes only through its
        // button, and both the button click and the dismiss listener finish the activity.
        MpgDialog.builder(this)
                .setIcon("icon_dialog_success")
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RealNamePayActivity.this.finish();
                    }
                }).build()
                .setOnDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        RealNamePayActivity.this.finish();
                    }
                }).show(getFragmentManager());
    }

    /**
     * 设置Window尺寸
     */
    private void adjustWindowSize() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        final int screenWidth = ScreenUtil.getScreenWidth(RealNamePayActivity.this);
        final int screenHeight = ScreenUtil.getScreenHeight(RealNamePayActivity.this);
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In portrait the width is 90% of the screen width, so a 1080-pixel-wide screen gives 972.
        // In landscape it equals the screen height, so 2340x1080 gives 1080 and the dialog keeps a
        // portrait-like width.
        final int windowWidth = !isLandscape ? (int) (screenWidth * 0.9f) : screenHeight;
        layoutParams.width = windowWidth;
        // Height wraps the content, so only the width depends on orientation.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

}
