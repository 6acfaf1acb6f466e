package com.hv.overseas.hltv.widget.fastscroller.api;

import android.view.View;

/**
 * The handle of a fast scroller: its root view, found by id in the scroller, and whether the
 * user is touching it or the list is moving.
 */
public abstract class BaseHandleHolder {
    private final View rootView;
    private boolean touched;
    private boolean touchMoving;

    public BaseHandleHolder(View parent, int rootLayoutId) {
        rootView = parent.findViewById(rootLayoutId);
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public boolean isTouchMoving() {
        return touchMoving;
    }

    public void setTouchMoving(boolean touchMoving) {
        this.touchMoving = touchMoving;
    }
}
