package com.meta.android.mpg.mix.callback;

/**
 * Answers a request on the main thread.
 */
public interface ResultCallback<T> {
    /**
     * Exactly one of these two runs for each request.
     */
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
