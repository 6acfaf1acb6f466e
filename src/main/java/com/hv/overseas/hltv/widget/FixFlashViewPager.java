/*
 * ViewPager whose swiping can be switched off, and whose one-argument setCurrentItem jumps to the
 * page without animation.
 */
package com.hv.overseas.hltv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.hv.overseas.hltv.util.TelneRiaLogger;

public class FixFlashViewPager extends ViewPager {

    /**
     * When false, both touch hooks return false, so the pager neither intercepts nor handles
     * swipes; pages can still change through setCurrentItem.
     */
    private boolean canScroll = true;

    public FixFlashViewPager(Context context) {
        super(context);
    }

    public FixFlashViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any Throwable from the superclass's interception is logged and treated as not
        // intercepting, so the touch stream passes on to the children.
        try {
            return canScroll ? super.onInterceptTouchEvent(event) : false;
        } catch (Throwable e) {
            TelneRiaLogger.logError(e);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll ? super.onTouchEvent(event) : false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false; callers that want animation must use the two-argument
        // overload.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
