/*
 * Wraps children into rows. onMeasure walks the visible children once, adding each child's width
 * plus margins and itemSpacing to the current row until the next one would overflow, and tracks
 * the widest row and the stacked row heights. onLayout repeats the same wrap test against its
 * laid-out width to place each row, shifted by the horizontal gravity. GONE children take no space
 * in either pass. Both passes keep the line limit: onMeasure stops counting height, and onLayout
 * gives later children zero bounds.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hv.overseas.hltv.R;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full. Rows are
 * aligned by android:gravity; itemSpacing and lineSpacing add gaps besides each child's margins.
 * With setIsLimitLine(true) only the first {@link #LIMIT_LINES} lines are shown.
 */
public class FlowLayout extends ViewGroup {
    public static final int LIMIT_LINES = 2;

    /**
     * Only the horizontal part is read, in onLayout; the vertical bits have no effect on
     * placement.
     */
    private int gravity;
    private final int itemSpacing;
    private final int lineSpacing;
    private boolean isLimitLine;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        gravity = ta.getInt(R.styleable.FlowLayout_android_gravity, Gravity.START | Gravity.TOP);
        itemSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        lineSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        ta.recycle();
    }

    public void setIsLimitLine(boolean isLimitLine) {
        this.isLimitLine = isLimitLine;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever overflows, so every visible child goes on one
        // row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width, whatever room is left on the current
            // row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Starts a row for the first visible child, or when the row already has content and
            // spacing plus this child would overflow. Example: width 300, spacing 10, children
            // 120, 120, 80 gives 120, then 250, then 340 > 300, so the third child wraps. A child
            // wider than the row still gets a row of its own.
            if (lines == 0 || (lineWidth > 0 && lineWidth + itemSpacing + childWidth > maxLineWidth)) {
                // Stops at the start of a third row, so later children are not measured.
                if (isLimitLine && lines == LIMIT_LINES) {
                    break;
                }
                // lineSpacing goes only between rows, never after the last.
                if (lines > 0) {
                    height += lineHeight + lineSpacing;
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += itemSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children this is just
        // the padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; AT_MOST uses the widest row plus padding, capped at the
        // given size; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int lines = 0;
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            // Gathers one line: children start..end-1.
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (lineWidth > 0 && lineWidth + itemSpacing + childWidth > maxLineWidth) {
                    break;
                }
                // Spacing goes only between children, never before the first on a row, matching
                // onMeasure's sums.
                lineWidth += (lineWidth > 0 ? itemSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // Rows past the limit are still gathered so the walk keeps in step with the children.
            boolean hidden = isLimitLine && lines >= LIMIT_LINES;
            // Resolves START and END to LEFT and RIGHT for the layout direction; any other value
            // keeps rows at the left. Example: centred, width 300, row 250 gives a left offset of
            // 25.
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int left = getPaddingLeft();
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += (maxLineWidth - lineWidth) / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += maxLineWidth - lineWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                if (hidden) {
                    // Past the line limit: kept as a child but given no room.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // Moves past the child, its margins and one spacing, the same amounts summed when
                // the row was gathered.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + itemSpacing;
            }
            top += lineHeight + lineSpacing;
            lines++;
            // Ensures each pass moves forward by at least one child.
            start = Math.max(end, start + 1);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params pass, which keeps the MarginLayoutParams casts in both passes
        // valid; any other params are converted by generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the margins when the source has them; otherwise the margins start at zero.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
