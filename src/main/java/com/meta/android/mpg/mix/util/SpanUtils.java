/*
 * Collects text in one SpannableStringBuilder, and each append records where its part starts so
 * that setColor colours only the newest part.
 */
package com.meta.android.mpg.mix.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text part by part.
 */
public class SpanUtils {

    public static class Builder {

        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int lastStart;

        public Builder append(CharSequence part) {
            lastStart = text.length();
            text.append(part);
            return this;
        }

        /**
         * Colours the part appended last, given as "#rrggbb".
         */
        public Builder setColor(String color) {
            // Exclusive at both ends, so text appended after this call does not take on the
            // colour.
            text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), lastStart, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Spannable build() {
            // Returns the builder itself, so appending after build also changes the text already
            // returned.
            return text;
        }
    }
}
