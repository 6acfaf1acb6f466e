// Stand-in for SpringView 1.x (not served here): a pull-to-refresh container. Its content is the
// child given in the layout; pulling the content down from its top past the header's limit height
// and letting go calls OnFreshListener.onRefresh, and onFinishFreshAndLoad puts it back. No
// animation; callFresh starts a refresh without a gesture.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        /**
         * This stub never calls onLoadmore, because it has no footer and handles only a downward
         * pull. SpringView calls it when the content is pulled up past its footer's limit and let
         * go.
         */
        void onLoadmore();
    }

    private final int touchSlop;
    private final int minLimit;
    private BaseHeader header;
    private View headerView;
    private OnFreshListener listener;
    private boolean enable = true;
    private boolean refreshing;
    private boolean dragging;
    private boolean pastLimit;
    private float downY;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minLimit = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        if (headerView.getParent() == null) {
            addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerView.setVisibility(GONE);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Allows or blocks pulling; a refresh already running goes on. */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Starts a refresh as a full pull would. */
    public void callFresh() {
        if (refreshing) return;
        showHeader();
        startRefresh();
    }

    /** Ends the running refresh: the header goes away and the content returns to the top. */
    public void onFinishFreshAndLoad() {
        if (!refreshing && !dragging) return;
        refreshing = false;
        dragging = false;
        moveContent(0);
        if (headerView != null) headerView.setVisibility(GONE);
        if (header != null) header.onFinishAnim();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || refreshing || content() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return ev.getY() - downY > touchSlop && !content().canScrollVertically(-1);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || refreshing || content() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    pastLimit = false;
                    showHeader();
                    if (header != null) header.onPreDrag(headerView);
                }
                int dy = (int) Math.max(0, (ev.getY() - downY) / 2);
                moveContent(dy);
                if (header != null) {
                    header.onDropAnim(headerView, dy);
                    if (dy >= limit() != pastLimit) {
                        pastLimit = !pastLimit;
                        header.onLimitDes(headerView, pastLimit);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && content().getTranslationY() >= limit()) {
                    startRefresh();
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            default:
                return true;
        }
    }

    private void showHeader() {
        if (headerView != null) headerView.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        dragging = false;
        refreshing = true;
        moveContent(limit());
        if (header != null) header.onStartAnim();
        if (listener != null) listener.onRefresh();
    }

    private int limit() {
        int limit = header != null && headerView != null ? header.getDragLimitHeight(headerView) : 0;
        return Math.max(limit, minLimit);
    }

    private void moveContent(int dy) {
        View content = content();
        if (content != null) content.setTranslationY(dy);
    }

    /** The first child that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }
}
