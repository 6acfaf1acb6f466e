package com.hv.overseas.hltv.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: append a segment, then style it; create() returns the text.
 * Example: append("a").setForegroundColor(RED).append("b") colours only "a".
 */
public class XSpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public XSpanUtils(Context context) {
    }

    public XSpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** Colours the segment appended last. */
    public XSpanUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
