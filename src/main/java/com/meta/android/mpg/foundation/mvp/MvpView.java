package com.meta.android.mpg.foundation.mvp;

/**
 * What every presenter may ask of its view.
 */
public interface MvpView {
    /**
     * MvpViewDelegate shows errors and messages as short toasts.
     */
    void showError(String errorText);

    void showMessage(String message);

    void showLoading();

    void hideLoading();
}
