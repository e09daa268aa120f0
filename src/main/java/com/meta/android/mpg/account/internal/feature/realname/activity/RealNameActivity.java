/*
 * Collects a user's real name and ID number for verification, or shows details that are already
 * verified and lets the user re-enter them. The activity runs in one of three modes held in
 * authType: 1 starts verification, 2 shows stored info fetched through the presenter, and 3
 * re-enters data after the user presses the button in mode 2. onCreate and onNewIntent read the
 * mode from the intent, then refreshUi sets the layout, button text and field focus for that mode.
 * Submissions go to RealNamePresenter, which calls back onRealNameSuccess, onAuthResult or the
 * loading methods, and outcomes are sent as RealNameEvent through MessageDispatcher.
 */
package com.meta.android.mpg.account.internal.feature.realname.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meta.android.mpg.account.internal.feature.activity.MpgWebActivity;
import com.meta.android.mpg.account.model.RealNameAuthFrom;
import com.meta.android.mpg.account.model.RealNameResult;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.meta.android.mpg.foundation.mvp.BaseMvpActivity;
import com.meta.android.mpg.foundation.view.LoadingView;
import com.meta.android.mpg.mix.analytics.Analytics;
import com.meta.android.mpg.mix.dialog.DismissListener;
import com.meta.android.mpg.mix.dialog.MpgDialog;
import com.meta.android.mpg.mix.dispatch.MessageDispatcher;
import com.meta.android.mpg.mix.event.RealNameEvent;
import com.meta.android.mpg.mix.util.KeyboardUtils;
import com.meta.android.mpg.mix.util.SpanUtils;
import com.meta.android.mpg.mix.widget.SimpleTextWatcher;

public class RealNameActivity extends BaseMvpActivity<RealNamePresenter> implements RealNameView {

    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final int TYPE_START_REAL_NAME_AUTH = 1;
    private static final int TYPE_EDIT_REAL_NAME_AUTH = 2;
    private LinearLayout agreeLayout;
    private ImageButton backButton;
    private TextView whatIsText;
    private TextView needKnowledgeText;
    private TextView startButton;
    private EditText nameEdit;
    private EditText numberEdit;
    private LoadingView loadingView;

    /**
     * Current mode: 1 or 2 comes from the intent, and 3 is set only by clearInputs. It picks the
     * button action, the button text, whether the agreement row shows and whether the fields can
     * be edited.
     */
    private int authType;
    /**
     * Entry-point code passed to analytics and placed in every dispatched RealNameEvent.
     */
    private int authFrom;

    /**
     * Runs the delayed keyboard request; onDestroy removes its pending callbacks.
     */
    private Handler handler = new Handler();

    private void clearInputs() {
        // type 3: re-entering the data after choosing to edit it
        authType = 3;
        numberEdit.setText("");
        nameEdit.setText("");
        refreshUi();
    }

    public static void start(Context context) {
        start(context, RealNameAuthFrom.OTHER.getFrom());
    }

    public static void start(Context context, int authFrom) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RealNameActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, TYPE_START_REAL_NAME_AUTH);
        intent.putExtra(EXTRA_FROM, authFrom);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, for example an Application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only a return code of exactly 200 counts as success, so onAuthResult shows the fail dialog
     * for any other code.
     */
    private boolean isSuccessCode(int code) {
        return code == 200;
    }

    /**
     * Whitespace-only input counts as empty, so the button stays disabled until both fields hold
     * visible text. Length and format rules are checked later by the presenter. In view mode the
     * button only switches to re-entry, so it stays enabled even when no info could be loaded.
     */
    private void updateSubmitState() {
        String name = nameEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        boolean canSubmit = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(number);
        startButton.setEnabled(authType == TYPE_EDIT_REAL_NAME_AUTH || canSubmit);
    }

    private void readIntentExtras() {
        // A missing extra defaults to mode 1 and to the OTHER entry point.
        authType = getIntent().getIntExtra(EXTRA_KEY_TYPE, TYPE_START_REAL_NAME_AUTH);
        authFrom = getIntent().getIntExtra(EXTRA_FROM, RealNameAuthFrom.OTHER.getFrom());
    }

    private void maybeFetchAuthInfo() {
        // Only mode 2 loads stored info. Modes 1 and 3 keep whatever the fields already hold.
        if (authType == TYPE_EDIT_REAL_NAME_AUTH) {
            presenter.fetchAuthInfo();
        }
    }

    private void showSuccessDialog(RealNameResult result) {
        Spannable message = new SpanUtils.Builder()
                .append(ResourceUtil.getString(RealNameActivity.this, "mpg_auth_success") + "\n")
                .append(ResourceUtil.getString(RealNameActivity.this, "mpg_already_auth"))
                .setColor("#AAAAAA")
                .build();

        MpgDialog.builder(RealNameActivity.this)
                .setIcon("icon_dialog_success")
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(ResourceUtil.getString(RealNameActivity.this, "mpg_make_sure"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The success event is sent only from this button. The dismiss listener
                        // below just finishes the activity and sends nothing.
                        finishWithResult(result);
                        finish();
                    }
                })
                .build()
                .setOnDismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).show(getFragmentManager());
    }

    private void trackPage() {
        presenter.trackPage(authType, authFrom);
    }

    @Override
    public String getPageName() {
        return "RealNameActivity";
    }

    private void finishWithResult(RealNameResult result) {
        // Result events carry code 0 and the message "success" under dispatch id 1001, the same id
        // reportEvent uses.
        RealNameEvent event = new RealNameEvent(0, "success", authType, authFrom, result);
        MessageDispatcher.getInstance()
                .dispatch(1001, event);
    }

    private void showFailDialog(String msg) {
        // Reached only for results that report success but carry a return code other than 200.
        // Failed submissions go through the presenter's showError instead.
        MpgDialog.builder(RealNameActivity.this)
                .setIcon("mpg_rc_ic_warning")
                .setMessage(ResourceUtil.getString(RealNameActivity.this, "mpg_real_name_auth_failed") + "\n" + msg)
                .setPositiveButton(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).build()
                .show(getFragmentManager());
    }

    private String getButtonTextKey() {
        // Mode 2 gets the edit label, mode 3 the save label, and mode 1 or any other value the
        // start label.
        if (authType == TYPE_EDIT_REAL_NAME_AUTH) {
            return "mpg_edit_card_no";
        } else if (authType == 3) {
            return "mpg_save";
        }
        return "mpg_real_name_start";
    }

    private void bindViews() {
        backButton = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "ibBack"));
        whatIsText = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "tvIdentifyWhatIs"));
        needKnowledgeText = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "tvIdentifyNeedKnowledge"));
        startButton = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "tvStartIdentifyCertification"));
        nameEdit = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "etIdentifyRealName"));
        numberEdit = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "etIdentifyNumber"));
        agreeLayout = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "ll_parent_agree"));
        loadingView = findViewById(ResourceUtil.getViewId(RealNameActivity.this, "loading_view"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the page is reported as an event with code 10 before finishing, so
                // listeners learn that the flow ended without a result.
                reportEvent(10, "real name close");
                finish();
            }
        });
        whatIsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MpgWebActivity.launch(RealNameActivity.this,
                        "https://webcdn.portal.example/app/explain/certificationsteps/index.html",
                        ResourceUtil.getString(RealNameActivity.this, "mpg_id_explain"));
            }
        });
        needKnowledgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MpgWebActivity.launch(RealNameActivity.this,
                        "http://webcdn.minigames.example/app/userAgreement/sdk/certification.html",
                        ResourceUtil.getString(RealNameActivity.this, "mpg_real_name_notice"));
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 2 the button does not submit. It clears the fields and switches to mode
                // 3, and only the next press sends data.
                if (authType == TYPE_EDIT_REAL_NAME_AUTH) {
                    Analytics.onEditClick();
                    clearInputs();
                } else {
                    submitAuth();
                }
            }
        });
        // Every edit in either field rechecks whether the button may be enabled.
        nameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        numberEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    private void reportEvent(int errorCode, String resultMsg) {
        // Unlike finishWithResult, this event carries no RealNameResult.
        RealNameEvent event = new RealNameEvent(errorCode, resultMsg, authType, authFrom);
        MessageDispatcher.getInstance()
                .dispatch(1001, event);
    }

    public static void startEdit(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, RealNameActivity.class);
        // EXTRA_FROM is not set, so readIntentExtras falls back to OTHER for launches from here.
        intent.putExtra(EXTRA_KEY_TYPE, TYPE_EDIT_REAL_NAME_AUTH);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * In mode 2 the fields are not focusable, so loaded info can't be typed over. When focus is
     * allowed, the keyboard is requested for the name field 500 ms later rather than at once.
     */
    private void setInputsFocusable(boolean focusable) {
        numberEdit.setFocusable(focusable);
        numberEdit.setFocusableInTouchMode(focusable);
        nameEdit.setFocusable(focusable);
        nameEdit.setFocusableInTouchMode(focusable);
        if (focusable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showSoftInput(nameEdit);
                }
            }, 500);
        }
    }

    /**
     * Called from onCreate and onNewIntent. The info fetch only starts in mode 2, after refreshUi
     * has made the fields read-only.
     */
    private void refresh() {
        refreshUi();
        maybeFetchAuthInfo();
    }

    private void refreshUi() {
        agreeLayout.setVisibility(authType == TYPE_EDIT_REAL_NAME_AUTH ? View.GONE : View.VISIBLE);
        updateSubmitState();
        startButton.setText(ResourceUtil.getString(RealNameActivity.this, getButtonTextKey()));
        setInputsFocusable(authType != TYPE_EDIT_REAL_NAME_AUTH);
    }

    private void submitAuth() {
        String name = nameEdit.getText().toString().trim();
        String number = numberEdit.getText().toString().trim();
        // Trimmed values are passed on, and the presenter checks emptiness and lengths before it
        // calls RealNameManager.
        presenter.submitAuth(name, number, authType, authFrom);
    }

    @Override
    public void onAuthInfoLoaded(RealNameResult.AuthInfo authInfo) {
        // The loaded info is shown in the read-only fields. clearInputs empties them when the
        // user chooses to edit.
        nameEdit.setText(authInfo.name);
        numberEdit.setText(authInfo.idNo);
    }

    /**
     * The presenter calls this for successful submissions when the mode is not 1, which in
     * practice means re-entry in mode 3.
     */
    @Override
    public void onAuthResult(RealNameResult result) {
        if (result == null) {
            return;
        }
        if (isSuccessCode(result.getReturnCode())) {
            // finish only schedules the close, so finishWithResult still runs and dispatches the
            // event.
            finish();
            finishWithResult(result);
        } else {
            showFailDialog(result.getReturnMsg());
        }
    }

    /**
     * In mode 1 success goes through the dialog, so the result event waits until the user
     * confirms.
     */
    @Override
    public void onRealNameSuccess(RealNameResult result) {
        showSuccessDialog(result);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. readIntentExtras must run before
        // refresh and trackPage, which both read authType and authFrom.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        readIntentExtras();
        setContentView(ResourceUtil.getLayoutId(this, "mpg_account_activity_real_name"));
        bindViews();
        refresh();
        trackPage();
    }

    @Override
    public void onDestroy() {
        // Drops a pending keyboard request so it can't reach nameEdit after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that readIntentExtras sees the new extras. This
        // path does not track the page again.
        setIntent(intent);
        readIntentExtras();
        refresh();
    }
}
