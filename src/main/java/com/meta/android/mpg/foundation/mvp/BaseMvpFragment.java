/*
 * Base Fragment that links a presenter to the screen through its own MvpViewDelegate. onCreate
 * sets up the delegate, then builds the presenter with createPresenter and attaches it. Display,
 * hint, status and view attachment calls are forwarded to the delegate. On resume and pause, the
 * page name from getPageName is reported to PageTracker as started and ended.
 */
package com.meta.android.mpg.foundation.mvp;

import android.app.Fragment;
import android.os.Bundle;

import com.meta.android.mpg.foundation.view.LoadStatusView;
import com.meta.android.mpg.mix.analytics.PageTracker;

public abstract class BaseMvpFragment<T extends MvpPresenter> extends Fragment implements MvpView {

    private final MvpViewDelegate delegate = new MvpViewDelegate();

    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void showError(String errorMsg) {
        delegate.showError(errorMsg);
    }

    public void showHint(String message) {
        delegate.showHint(message);
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    public void attachView() {
        delegate.attachView();
    }

    public void reattachView() {
        delegate.reattachView();
    }

    /**
     * Passes both the status view and its callback to the delegate, which holds the display logic.
     */
    protected void showStatus(LoadStatusView statusView, LoadStatusView.Callback callback) {
        delegate.showStatus(statusView, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate();
        // Runs after delegate.onCreate, so the presenter is attached to a delegate that has
        // already been set up.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        // The delegate is torn down before the framework destroy step, the reverse of the order in
        // onCreate.
        delegate.onDestroy();
        super.onDestroy();
    }

    // Reports the page as left to the page tracker
    @Override
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().onPageEnd(getPageName());
    }

    // Reports the page as shown to the page tracker
    @Override
    public void onResume() {
        super.onResume();
        PageTracker.getInstance().onPageStart(getPageName());
    }

    public abstract String getPageName();

    public void initPresenter() {
        presenter = createPresenter();
        delegate.attachPresenter(presenter);
    }
}
