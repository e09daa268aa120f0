package com.meta.android.mpg.foundation.mvp;

/**
 * A presenter whose view can be detached while it is gone and attached again.
 */
public interface MvpPresenter {
    void attachView();

    /**
     * Until attachView runs again, callbacks must not reach the view.
     */
    void detachView();
}
