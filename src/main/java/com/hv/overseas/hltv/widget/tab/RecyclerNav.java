/*
 * A horizontal tab-style list that keeps one selected position and brings it into view. Callers
 * set data with a holder factory, then call setFocusItem, which records the selection and, once
 * the item is laid out, runs a 200 ms animator whose update listener scrolls it to the offset from
 * a NavFocusItemOffsetListener. Off-screen items are first scrolled into layout and retried on
 * later frames. autoScrollToSelectedPosition does the same alignment without an animator, and
 * holders learn the selection through onSelect on attach and onAnim during animations.
 */
package com.hv.overseas.hltv.widget.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;

import java.util.ArrayList;

public class RecyclerNav extends SafeRecyclerView {


    protected Context mContext;
    protected NavAdapter navAdapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Mirrored into NavAdapter.selectedPosition; assign it through setSelectedPosition so both
     * stay equal.
     */
    protected int selectedPosition = -1;
    protected ValueAnimator valueAnimator;

    public RecyclerNav(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecyclerNav(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerNav(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化内变量
     */
    private void init(Context context) {

        mContext = context;
        navAdapter = new NavAdapter(this);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        // With no item animator, inserts, moves and removals appear without the default
        // animations.
        setItemAnimator(null);//动画取消
        setAdapter(navAdapter);
        setLayoutManager(layoutManager);
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        // Can be NO_POSITION (-1), which matches a selectedPosition of -1.
        int index = getChildAdapterPosition(child);
        RecyclerView.ViewHolder viewHolder = getChildViewHolder(child);

        // Holders refresh their selected look here, so a new selection reaches already attached
        // children only through rebinding, re-attach or onAnim.
        if (viewHolder instanceof NavViewHolder) {
            ((NavViewHolder) viewHolder).onSelect(index == getSelectedPosition(), getSelectedPosition(), this);
        }
    }

    public NavAdapter getNavAdapter() {
        return navAdapter;
    }

    public ArrayList<NavItemData> getNavData() {
        return navAdapter.navItemData;
    }

    public void setOnNavItemClickListener(NavItemClickListener onNavItemClickListener) {
        navAdapter.navItemClickListener = onNavItemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only records the index; it neither notifies the adapter nor scrolls.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        navAdapter.selectedPosition = selectedPosition;
    }

    public final NavItemData getNavItemDataByPosition(int position) {
        return navAdapter.getItemData(position);
    }

    /**
     * 将fromPosition处的数据移动到toPosition
     */
    public final void removeData(int fromPosition, int toPosition) {
        NavAdapter adapter = navAdapter;
        // Equal positions, or either index rejected by NavUtils.isValidPosition, leave the list
        // untouched.
        if (fromPosition != toPosition && NavUtils.isValidPosition(adapter.navItemData, fromPosition)
                && NavUtils.isValidPosition(adapter.navItemData, toPosition)) {
            ArrayList<NavItemData> list = adapter.navItemData;
            // toPosition was below the old size and the list is now one shorter, so it is at most
            // the new size: moving 0 to 4 in five items removes index 0 and appends at index 4.
            list.add(Math.min(toPosition, list.size()), list.remove(fromPosition));
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    public final void removeDataByPosition(int position) {
        NavAdapter adapter = navAdapter;
        if (NavUtils.isValidPosition(adapter.navItemData, position)) {
            adapter.navItemData.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    public final void replaceDataByPosition(int position, NavItemData data) {
        NavAdapter adapter = navAdapter;
        // Bounds are checked inline; unlike setData, a null item is stored as given.
        if (position < adapter.navItemData.size() && position >= 0) {
            adapter.navItemData.set(position, data);
            adapter.notifyItemChanged(position);
        }
    }


    public final void setData(ArrayList<NavItemData> data, NavViewHolderFactory viewHolderFactory) {
        NavAdapter adapter = navAdapter;
        adapter.viewHolderFactory = viewHolderFactory;
        // Clears in place, so the list returned by getNavData stays the same object; null entries
        // are skipped, a null data list throws NullPointerException, and the selected position is
        // kept.
        adapter.navItemData.clear();
        for (NavItemData d : data) {
            if (d != null) {
                adapter.navItemData.add(d);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface NavItemClickListener {
        void onNavItemClick(int position, NavItemData data, View view);
    }

    /**
     * Aligns the selected item's left edge with the listener's offset, smoothly or at once; a null
     * listener means no scroll. An off-screen item is laid out with scrollToPosition and the call
     * repeats on the next animation frame.
     */
    public final void autoScrollToSelectedPosition(final boolean isSmoothScroll, final NavFocusItemOffsetListener focusItemOffsetListener) {
        int index = getSelectedPosition();
        int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

        if (index >= firstVisibleIndex && index <= lastVisibleIndex) {
            step1 = 0;
            View clickView = layoutManager.findViewByPosition(index);
            if (clickView == null || focusItemOffsetListener == null) {
                return;
            }
            int currentOffset = clickView.getLeft();
            int eachOffset = focusItemOffsetListener.getFocusItemOffset(clickView, RecyclerNav.this);
            // Positive values move content left: an item at left 600 with offset 400 scrolls by
            // 200.
            int scrollInstance = currentOffset - eachOffset;
            if (isSmoothScroll) {
                smoothScrollBy(scrollInstance, 0);
            } else {
                scrollBy(scrollInstance, 0);
            }

        } else {
            layoutManager.scrollToPosition(index);
            // step1 reaches 11 on the eleventh consecutive off-screen call, which stops without
            // scrolling.
            step1++;
            if (step1 > 10) {
                step1 = 0;
                return;
            }
            ViewCompat.postOnAnimation(this, new Runnable() {
                @Override
                public void run() {
                    autoScrollToSelectedPosition(isSmoothScroll, focusItemOffsetListener);
                }
            });
        }
    }

    public interface NavFocusItemOffsetListener {
        int getFocusItemOffset(View view, RecyclerNav recyclerNav);
    }

    /**
     * Selects position and animates it to its offset; negative positions are ignored entirely, and
     * a null offset listener falls back to centring in NavAnimatorUpdateListener.
     */
    public final void setFocusItem(final int position, final NavFocusItemOffsetListener navFocusItemOffsetListener, final NavAnimationStateListener navAnimationStateListener) {
        if (position >= 0) {
            setSelectedPosition(position);
            int index = position;
            int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
            int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

            if (index >= firstVisibleIndex && index <= lastVisibleIndex) {
                View targetView = layoutManager.findViewByPosition(position);
                // Cancelling fires the old animator's cancel and end callbacks for its position;
                // stopScroll halts any fling so it does not fight the animated scroll.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                stopScroll();
                valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new NavAnimatorUpdateListener(this, targetView, navFocusItemOffsetListener, position, navAnimationStateListener));
                valueAnimator.addListener(new NavAnimatorListener(navAnimationStateListener, position));
                valueAnimator.setDuration(200).start();
                step0 = 0;
            } else {
                // The retry re-reads getSelectedPosition, so a selection made in the meantime
                // becomes the target.
                layoutManager.scrollToPosition(getSelectedPosition());
                step0++;
                // After ten reposts with the item still not visible it gives up and reports a
                // cancel for the selected position.
                if (step0 > 10) {
                    step0 = 0;
                    if (navAnimationStateListener != null) {
                        navAnimationStateListener.onScrollAnimCancel(getSelectedPosition());
                    }
                    return;
                }
                ViewCompat.postOnAnimation(this, new Runnable() {
                    @Override
                    public void run() {
                        setFocusItem(getSelectedPosition(), navFocusItemOffsetListener, navAnimationStateListener);
                    }
                });
            }

        }
    }

    public interface NavAnimationStateListener {
        void onScrollAnimCancel(int position);

        void onScrollAnimStart(int position);

        void onScrollAnimEnd(int position);

        /**
         * @param position  焦点数据所在角标
         * @param fraction  动画进度 从0~1
         */
        void onScrollAnimFraction(int position, float fraction);
    }

    /**
     * Retry counters for setFocusItem and autoScrollToSelectedPosition; each resets on success or
     * give-up and is shared by all pending retries of its method.
     */
    private int step0 = 0;
    private int step1 = 0;
}
