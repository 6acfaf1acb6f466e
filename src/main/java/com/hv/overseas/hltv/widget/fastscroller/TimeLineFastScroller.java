/*
 * Fast scroller for a RecyclerView whose handle pulls out into a date label while it is dragged.
 * getHandle creates the handle holder lazily, and the holder runs the width animations. A touch
 * inside the handle's vertical span unfolds it, moves scroll the list to the finger, and release
 * shrinks it. The float label creator supplies the label text from the handle's Y on touch down
 * and on each list scroll while the handle is unfolded. None of this runs when the list's content
 * fits inside its view.
 */
package com.hv.overseas.hltv.widget.fastscroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.widget.fastscroller.api.AbsFastScroller;
import com.hv.overseas.hltv.widget.fastscroller.api.BaseHandleHolder;

/**
 * Recycler view fast scroller with time line function
 */

public class TimeLineFastScroller extends AbsFastScroller {

    /**
     * Null until getHandle first runs, which is why the callbacks below check it.
     */
    private com.hv.overseas.hltv.widget.fastscroller.TimeLineHandleHolder handleHolder;
    private ITimeLineFloatLabelCreator floatLabelCreator;

    public TimeLineFastScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getScrollerLayoutID() {
        return R.layout.layout_timeline_fastscroller;
    }

    @Override
    public BaseHandleHolder getHandle() {
        if (handleHolder == null) {
            handleHolder = new TimeLineHandleHolder(this, R.id.dateTxtLayout, R.id.handle,
                    R.id.subDateTxt, R.id.scrollbarBtn);
        }
        return handleHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Scroll state changes show the handle or schedule its hiding, but only for lists longer
        // than their view.
        if (handleHolder != null && isRvHasExtendContent(recyclerView)) {
            handleHolder.onScrollStateChanged(newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // While the handle is pulled out, the label follows the list as it scrolls.
        if (handleHolder != null && handleHolder.isDateViewUnfold()) {
            if (isRvHasExtendContent(recyclerView)) {
                updateTimeLineDateTxt();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // When the whole list fits, every event goes straight to the superclass.
        if (isRvHasExtendContent(getRecyclerView())) {
            int vAction = event.getActionMasked();
            final float touchY = event.getY();
            switch (vAction) {
                case MotionEvent.ACTION_DOWN:
                    if (handleHolder != null) {
                        float y = handleHolder.getRootView().getY();
                        float effectHeight = y + handleHolder.getRootView().getHeight();
                        // Only touches between the handle's top and bottom count: with the handle
                        // at Y 200 and 150 px tall, touch Y 200 to 350 unfolds it.
                        if (touchY >= y && touchY <= effectHeight) {
                            if (!handleHolder.isDateViewUnfold()) {
                                handleHolder.unfoldDateView();
                                updateTimeLineDateTxt();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (handleHolder != null && handleHolder.isDateViewUnfold()) {
                        final int viewHeight = handleHolder.getRootView().getHeight();
                        // The finger is held a third of the way down the handle, so touch Y 600
                        // with a 150 px handle gives 550 for both the handle and the list
                        // position.
                        float toSetProgress = touchY - viewHeight / 3f;
                        verticalScroll(toSetProgress, 0f);
                        setRecyclerViewPosition(toSetProgress);

                        // This fires on every move event, not once per drag.
                        if (mFastScrollListener != null)
                            mFastScrollListener.onScrollStart();
                    }
                    // Move events are consumed here even when the handle is folded, so they never
                    // reach the superclass.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (handleHolder != null) {
                        // The shrink's end, in the holder, schedules the handle to hide.
                        handleHolder.shrinkDateView();
                        if (mFastScrollListener != null)
                            mFastScrollListener.onScrollStop();
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * True when the list is null or its visible extent differs from its total range; with extent
     * 1000 and range 1000 every row fits and this is false.
     */
    private boolean isRvHasExtendContent(RecyclerView rv) {
        if (rv == null ||
                rv.computeVerticalScrollExtent() != rv.computeVerticalScrollRange()) {
            return true;
        } else
            return false;
    }

    private void updateTimeLineDateTxt() {
        RecyclerView.Adapter<?> adapter = getRecyclerView().getAdapter();
        // The handle's Y inside this scroller is the position handed to the label creator.
        float y = handleHolder.getRootView().getY();
        if (floatLabelCreator != null) {
            Pair<String, String> pair = floatLabelCreator.createFloatLabel(adapter, y);
            if (pair != null && handleHolder != null) {
                // Null halves of the pair become empty strings; a null pair leaves the label
                // unchanged.
                handleHolder.setDateHintLabel(pair.first == null ? "" : pair.first, pair.second == null ? "" : pair.second);
            }
        }
    }

    public void setFloatLabelCreator(ITimeLineFloatLabelCreator creator) {
        this.floatLabelCreator = creator;
    }

    /**
     * set time line scroller bar button icon
     */
    public void setScrollbarBtnIcon(@DrawableRes int drawableRes) {
        // getHandle creates the holder if needed, so the icon can be set before any scrolling.
        if (getHandle() != null && getHandle() instanceof TimeLineHandleHolder) {
            ((TimeLineHandleHolder) getHandle()).setScrollbarBtnIcon(drawableRes);
        }
    }

    /**
     * disable subTitleView
     */
    public void disableSubTitleView(boolean disableSubTitleView) {
        if (getHandle() != null && getHandle() instanceof TimeLineHandleHolder) {
            ((TimeLineHandleHolder) getHandle()).disableSubTitleView(disableSubTitleView);
        }
    }


}
