package com.meta.android.mpg.foundation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading overlay: a progress indicator in the middle of a dimmed area that takes the touches
 * under it.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 0x66 of 0xFF, about 40 percent, dims what lies under it.
        setBackgroundColor(Color.parseColor("#66000000"));
        // Being clickable makes it consume touches, so views under it can't be tapped.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
