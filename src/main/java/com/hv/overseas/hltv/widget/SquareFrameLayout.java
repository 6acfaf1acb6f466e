/*
 * A FrameLayout that takes its width from the parent's spec and makes its height equal to that
 * width unless the layout params give a fixed height.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(@NonNull Context context) {
        super(context);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size of the width spec is used, so an AT_MOST width is measured as exact.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //如果设置了高度，按照自定义高度做，否则按照宽度计算。
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), getLayoutParams().height < 0 ?
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }


}
