package com.meta.android.mpg.foundation.mvp;

/**
 * Keeps the view it was made for; view is null while detached, so late callbacks reach nothing.
 */
public abstract class BasePresenter<V extends MvpView> implements MvpPresenter {

    private final V ownView;

    protected V view;

    public BasePresenter(V view) {
        this.ownView = view;
        this.view = view;
    }

    @Override
    public void attachView() {
        // Only restores the view given at construction; a different view needs a new presenter.
        view = ownView;
    }

    @Override
    public void detachView() {
        view = null;
    }

    protected void startLoading() {
        // The null checks drop calls made while detached.
        if (view != null) {
            view.showLoading();
        }
    }

    protected void stopLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    protected void showError(String errorText) {
        if (view != null) {
            view.showError(errorText);
        }
    }
}
