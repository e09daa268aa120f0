/*
 * Gives MVP screens shared behaviour. Errors, messages and hints all become short toasts, loading
 * state goes to the status view once showStatus has registered it, and attach and detach calls are
 * forwarded to the presenter.
 */
package com.meta.android.mpg.foundation.mvp;

import android.view.View;
import android.widget.Toast;

import com.meta.android.mpg.foundation.view.LoadStatusView;
import com.meta.android.mpg.mix.util.ContextHolder;

/**
 * The view feedback that the MVP base classes share: toasts, the status view, and the presenter's
 * view attachment.
 */
public class MvpViewDelegate {

    private MvpPresenter presenter;
    private LoadStatusView statusView;

    public void onCreate() {
        presenter = null;
        statusView = null;
    }

    public void attachPresenter(MvpPresenter presenter) {
        this.presenter = presenter;
    }

    public void onDestroy() {
        // attachPresenter must have set the presenter first, because this and attachView call it
        // without a null check.
        presenter.detachView();
    }

    public void attachView() {
        presenter.attachView();
    }

    public void reattachView() {
        attachView();
    }

    public void showError(String errorText) {
        toast(errorText);
    }

    public void showMessage(String message) {
        toast(message);
    }

    public void showHint(String message) {
        toast(message);
    }

    public void showStatus(LoadStatusView statusView, final LoadStatusView.Callback callback) {
        this.statusView = statusView;
        statusView.setVisibility(View.VISIBLE);
        statusView.setCallback(callback);
    }

    public void showLoading() {
        // Before showStatus runs, statusView is null and loading calls do nothing.
        if (statusView != null) {
            statusView.showLoading();
        }
    }

    public void hideLoading() {
        if (statusView != null) {
            statusView.hideLoading();
        }
    }

    private void toast(String text) {
        // Uses the application context from ContextHolder, which MetaApi.init must have set.
        Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
