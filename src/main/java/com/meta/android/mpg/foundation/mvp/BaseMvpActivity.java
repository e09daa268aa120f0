/*
 * Base Activity that links a presenter to the screen through its own MvpViewDelegate. onCreate
 * sets up the delegate, then builds the presenter with createPresenter and attaches it. The
 * MvpView display methods overridden here are forwarded to the delegate unchanged. Subclasses
 * supply the presenter and a page name for PageTracker.
 */
package com.meta.android.mpg.foundation.mvp;

import android.app.Activity;
import android.os.Bundle;

import com.meta.android.mpg.mix.analytics.PageTracker;

public abstract class BaseMvpActivity<T extends MvpPresenter> extends Activity implements MvpView {

    private final MvpViewDelegate delegate = new MvpViewDelegate();

    protected T presenter;

    protected abstract T createPresenter();

    @Override
    public void showError(String errorText) {
        delegate.showError(errorText);
    }

    @Override
    public void showMessage(String message) {
        delegate.showMessage(message);
    }

    @Override
    public void showLoading() {
        delegate.showLoading();
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate();
        // Runs after delegate.onCreate, so the delegate is set up before the presenter is created
        // and attached to it.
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

    /**
     * The value is passed to onPageStart on resume and to onPageEnd on pause.
     */
    public abstract String getPageName();

    public void initPresenter() {
        presenter = createPresenter();
        delegate.attachPresenter(presenter);
    }
}
