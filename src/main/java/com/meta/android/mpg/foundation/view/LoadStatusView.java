/*
 * Holds a hidden LoadingView overlay that showLoading and hideLoading toggle, and turns taps on
 * itself into the registered retry callback.
 */
package com.meta.android.mpg.foundation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A page's load status: shows its loading state while loading, and calls back when tapped so the
 * page can try again.
 */
public class LoadStatusView extends FrameLayout {

    private final LoadingView loadingView;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new LoadingView(context);
        loadingView.setVisibility(GONE);
        addView(loadingView);
    }

    public void setCallback(final Callback callback) {
        // Each call replaces the previous listener. The callback must not be null, since the click
        // calls it directly.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRetry();
            }
        });
    }

    public void showLoading() {
        // While loading is shown, the clickable overlay takes the taps, so retry fires only when
        // it is hidden.
        loadingView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    public interface Callback {
        void onRetry();
    }
}
