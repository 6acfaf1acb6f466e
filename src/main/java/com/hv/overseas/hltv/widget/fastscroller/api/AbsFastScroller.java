package com.hv.overseas.hltv.widget.fastscroller.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.widget.fastscroller.FastScrollerListener;

/**
 * Base of a fast scroller placed beside a RecyclerView: it shows the layout of
 * getScrollerLayoutID, keeps the handle level with the list's scroll position, and scrolls the
 * list when the handle is dragged. Subclasses get the list's scroll events.
 */
public abstract class AbsFastScroller extends FrameLayout {
    protected FastScrollerListener mFastScrollListener;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            AbsFastScroller.this.onScrollStateChanged(rv, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            BaseHandleHolder handle = getHandle();
            if (handle != null && handle.getRootView() != null && !handle.isTouched()) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                float fraction = range > 0 ? rv.computeVerticalScrollOffset() / (float) range : 0f;
                verticalScroll(fraction * trackLength(handle.getRootView()), 0f);
            }
            AbsFastScroller.this.onScrolled(rv, dx, dy);
        }
    };

    public AbsFastScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Takes the whole gesture once pressed, so drags reach onTouchEvent.
        setClickable(true);
        LayoutInflater.from(context).inflate(getScrollerLayoutID(), this, true);
    }

    @LayoutRes
    public abstract int getScrollerLayoutID();

    public abstract BaseHandleHolder getHandle();

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    /** Attaches the scroller to the list it drives. */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Moves the handle's top to y plus offset, kept inside this view. */
    protected void verticalScroll(float y, float offset) {
        BaseHandleHolder handle = getHandle();
        if (handle == null || handle.getRootView() == null) {
            return;
        }
        View root = handle.getRootView();
        root.setY(Math.max(0, Math.min(y + offset, trackLength(root))));
    }

    /** Scrolls the list to the item at the same fraction of the list as y is of the track. */
    protected void setRecyclerViewPosition(float y) {
        BaseHandleHolder handle = getHandle();
        if (recyclerView == null || recyclerView.getAdapter() == null || handle == null || handle.getRootView() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        float track = trackLength(handle.getRootView());
        float fraction = track > 0 ? Math.max(0, Math.min(y / track, 1f)) : 0f;
        int position = Math.min((int) (fraction * count), count - 1);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) {
            manager.scrollToPosition(position);
        }
    }

    private float trackLength(View handleRoot) {
        return Math.max(0, getHeight() - handleRoot.getHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BaseHandleHolder handle = getHandle();
        if (handle != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handle.setTouched(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handle.setTouched(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
