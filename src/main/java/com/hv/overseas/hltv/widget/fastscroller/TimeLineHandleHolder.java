/*
 * Animates the fast scroller handle by changing its root view's layout width between hidden, a
 * narrow tab and a wide pull-out that shows the date labels. Every change of width goes through
 * startAnim, which cancels the running animator and updates two flags. List scrolling shows the
 * tab. Once scrolling is idle, a main-thread handler hides the tab 1.5 seconds later; shrinking
 * the pull-out schedules the same hide.
 */
package com.hv.overseas.hltv.widget.fastscroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.fastscroller.api.BaseHandleHolder;

public class TimeLineHandleHolder extends BaseHandleHolder {
    private ImageView scrollbarBtnView;
    private TextView dateTextView;
    private TextView subDateTextView;
    /**
     * Set true as a show or pull-out starts and false as a shrink or hide starts; while it is
     * false, a list scroll replays the show animation.
     */
    private boolean isUnfoldState;
    /**
     * True only from the end of a pull-out to the end of the next shrink, hide or show; the
     * scroller drags and relabels only while it holds.
     */
    private boolean isDateViewUnfold;
    private boolean isDisableSubTitleView;
    private ValueAnimator mValueAnimator;

    private UiHandler mHandler;
    /**
     * Posted by sendAnimTask, this hides the handle to width 0 only if no touch or touch move is
     * reported when it runs; otherwise the handle stays until a hide is scheduled again.
     */
    private final Runnable mHideFastScrollerTask = new Runnable() {
        @Override
        public void run() {
            if (!isTouchMoving() && !isTouched())
                startAnim(TimeLineHandleHolder.this, 3);
        }
    };
    private Context mContext;

    public TimeLineHandleHolder(View rootView, int rootLayoutId, int fabId, int subDateTextViewId, int scrollbarBtnViewId) {
        super(rootView, rootLayoutId);
        dateTextView = (TextView) getRootView().findViewById(fabId);
        subDateTextView = (TextView) getRootView().findViewById(subDateTextViewId);
        scrollbarBtnView = (ImageView) getRootView().findViewById(scrollbarBtnViewId);
        mContext = rootView.getContext();
        // Because the handler uses the main looper, the delayed hide runs on the UI thread
        // whichever thread builds the holder.
        mHandler = new UiHandler(Looper.getMainLooper());
    }

    /**
     * 拉动抽屉和收缩抽屉
     */
    private synchronized void startAnim(final TimeLineHandleHolder handleHolder, final int mode) {
        // The update listener writes each frame's width into these same params and reapplies them.
        final ViewGroup.LayoutParams rootViewLp = handleHolder.getRootView().getLayoutParams();
        int maxUnfoldWidth = DensityUtil.dpToPx(170f);
        int shrinkWidth = DensityUtil.dpToPx(40f);
        final ValueAnimator valueAnimator; //动画
        //animate time
        int animTime = 300;
        // Mode 1 widens 40 dp to 170 dp unless the handle is already that wide; 2 narrows 170 to
        // 40 unless it is already 40; 3 hides 40 to 0; 4 shows 0 to 40; any other mode does
        // nothing.
        switch (mode) {
            case 1://拉动抽屉
                if (rootViewLp.width < maxUnfoldWidth) { //未完全拉动时
                    valueAnimator = ValueAnimator.ofInt(shrinkWidth, maxUnfoldWidth);
                    animTime = 200;
                    handleHolder.setUnfoldState(true);
                } else {
                    valueAnimator = null;
                }
                break;
            case 2://收缩抽屉
                if (rootViewLp.width != shrinkWidth) {
                    valueAnimator = ValueAnimator.ofInt(maxUnfoldWidth, shrinkWidth);
                    animTime = 100;
                    handleHolder.setUnfoldState(false);
                } else {
                    valueAnimator = null;
                }
                break;
            case 3://隐藏
                valueAnimator = ValueAnimator.ofInt(shrinkWidth, 0);
                handleHolder.setUnfoldState(false);
                break;
            case 4://显示
                valueAnimator = ValueAnimator.ofInt(0, shrinkWidth);
                handleHolder.setUnfoldState(true);
                break;
            default:
                valueAnimator = null;
        }

        //执行动画
        if (valueAnimator != null) {
            // Listeners are removed before the cancel because the cancel would still run the old
            // end handler, which could reset the flags or schedule a hide while the new animation
            // runs.
            if (mValueAnimator != null) {
                mValueAnimator.removeAllListeners();
                mValueAnimator.cancel();
            }
            mValueAnimator = valueAnimator;

            valueAnimator.setDuration(animTime);
            valueAnimator.setInterpolator(new DecelerateInterpolator(2f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rootViewLp.width = (int) animation.getAnimatedValue();
                    handleHolder.getRootView().setLayoutParams(rootViewLp);
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The labels appear when a pull-out starts and are hidden when any other
                    // animation starts.
                    switch (mode) {
                        case 1:
                            handleHolder.setDateViewVisibility(View.VISIBLE);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            handleHolder.setDateViewVisibility(View.INVISIBLE);
                            break;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The end handlers set the flags again, and only the shrink's end schedules
                    // the delayed hide.
                    switch (mode) {
                        case 1:
                            handleHolder.setDateViewUnfold(true);
                            handleHolder.setUnfoldState(true);
                            break;
                        case 4:
                            TimeLineHandleHolder.this.setDateViewUnfold(false);
                            handleHolder.setUnfoldState(true);
                            break;
                        case 2:
                            TimeLineHandleHolder.this.setDateViewUnfold(false);
                            handleHolder.setDateViewUnfold(false);
                            handleHolder.setUnfoldState(false);
                            sendAnimTask();
                            break;
                        case 3:
                            TimeLineHandleHolder.this.setDateViewUnfold(false);
                            handleHolder.setUnfoldState(false);
                            break;
                    }
                }
            });
            valueAnimator.start();
        }
    }

    private void clearAnimTask() {
        mHandler.removeCallbacks(mHideFastScrollerTask);
    }

    private void sendAnimTask() {
        // Removing the pending hide first means only the latest scheduling counts.
        clearAnimTask();
        mHandler.postDelayed(mHideFastScrollerTask, 1500L);
    }

    public void setDateViewVisibility(int visibility) {
        dateTextView.setVisibility(visibility);
        // A disabled subtitle stays gone whatever visibility the date text gets.
        if (isDisableSubTitleView) {
            subDateTextView.setVisibility(View.GONE);
        } else {
            subDateTextView.setVisibility(visibility);
        }
    }

    public void setDateViewUnfold(boolean dateViewUnfold) {
        isDateViewUnfold = dateViewUnfold;
    }

    public void setUnfoldState(boolean unfoldState) {
        isUnfoldState = unfoldState;
    }

    public void disableSubTitleView(boolean disableSubTitleView) {
        isDisableSubTitleView = disableSubTitleView;
        subDateTextView.setVisibility(disableSubTitleView ? View.GONE : View.VISIBLE);
    }

    public boolean isDateViewUnfold() {
        return isDateViewUnfold;
    }

    public boolean isUnfoldState() {
        return isUnfoldState;
    }

    /**
     * 设置收缩动画
     */
    public void shrinkDateView() {
        // The flag is only set when the pull-out animation ends, so a release during that
        // animation does not shrink the handle.
        if (isDateViewUnfold()) {
            startAnim(this, 2);
        }
    }

    /**
     * 设置拉动动画
     */
    public void unfoldDateView() {
        if (!isDateViewUnfold()) {
            startAnim(this, 1);
        }
    }

    /**
     * 正在拖动
     */
    public void onScrollStateChanged(int newState) {
        // Dragging or settling marks the touch as moving, which stops the delayed hide, and shows
        // the tab after a shrink or hide.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            setTouchMoving(true);
            if (!isUnfoldState()) {
                startAnim(this, 4);
            }
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            setTouchMoving(false);
            sendAnimTask();
        }
    }

    public void setDateHintLabel(String labelText, String subTitle) {
        dateTextView.setText(labelText);
        subDateTextView.setText(subTitle);
    }

    public void setScrollbarBtnIcon(@DrawableRes int drawableRes) {
        // A resource id of 0 or below leaves the current icon.
        if (drawableRes > 0) {
            scrollbarBtnView.setImageResource(drawableRes);
        }
    }

    private static class UiHandler extends Handler {

        public UiHandler(@NonNull Looper looper) {
            super(looper);
        }
    }
}
