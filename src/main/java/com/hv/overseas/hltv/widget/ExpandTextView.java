package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that shows at most maxLines lines, ending in "...展开" when it is longer; a tap shows the
 * whole text (followed by "收起" when appendText is set) and another tap folds it again.
 */
public class ExpandTextView extends TextView {
    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String CLOSE = " 收起";
    private static final int LINK_COLOR = Color.parseColor("#198EFF");

    private int initWidth;
    private int foldLines;
    private boolean appendText;
    private CharSequence originText;
    private boolean expanded;
    private boolean foldable;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (foldLines <= 0) {
            foldLines = Integer.MAX_VALUE;
        }
        setOnClickListener(v -> {
            if (foldable) {
                expanded = !expanded;
                refresh();
            }
        });
    }

    /** Width in pixels used to fit the text until the view has been laid out. */
    public void initWidth(int width) {
        initWidth = width;
    }

    /** Lines shown while folded. */
    @Override
    public void setMaxLines(int maxLines) {
        foldLines = maxLines;
        refresh();
    }

    /** Whether the unfolded text ends in "收起". */
    public void setAppendText(boolean appendText) {
        this.appendText = appendText;
        refresh();
    }

    /** Sets the text, folded. */
    public void setCloseText(CharSequence text) {
        originText = text == null ? "" : text;
        expanded = false;
        refresh();
    }

    private void refresh() {
        if (originText == null) {
            return;
        }
        int width = (getWidth() > 0 ? getWidth() : initWidth) - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            foldable = false;
            setText(originText);
            return;
        }
        Layout layout = new StaticLayout(originText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        foldable = layout.getLineCount() > foldLines;
        if (!foldable) {
            setText(originText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(originText);
            if (appendText) {
                appendLink(text, CLOSE);
            }
        } else {
            int lineStart = layout.getLineStart(foldLines - 1);
            int end = layout.getLineEnd(foldLines - 1);
            // Shortens the last shown line until it still fits with the "...展开" tail.
            while (end > lineStart && (originText.charAt(end - 1) == '\n'
                    || getPaint().measureText(originText, lineStart, end) + getPaint().measureText(ELLIPSIS + EXPAND) > width)) {
                end--;
            }
            text.append(originText.subSequence(0, end)).append(ELLIPSIS);
            appendLink(text, EXPAND);
        }
        setText(text);
    }

    private static void appendLink(SpannableStringBuilder text, String link) {
        int start = text.length();
        text.append(link);
        text.setSpan(new ForegroundColorSpan(LINK_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && originText != null) {
            // The real width is known now; fit the text to it instead of initWidth.
            post(this::refresh);
        }
    }
}
